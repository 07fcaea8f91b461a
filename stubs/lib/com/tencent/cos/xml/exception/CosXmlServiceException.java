/* Stand-in for Tencent COS's CosXmlServiceException (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml.exception;

/** The storage service answered with an error status. */
public class CosXmlServiceException extends Exception {
    /**
     * Extends Exception directly here; the real class extends QCloudServiceException.
     */
    public CosXmlServiceException(String message) {
        super(message);
    }
}
