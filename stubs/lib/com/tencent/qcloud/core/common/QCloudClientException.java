/* Stand-in for Tencent Cloud's QCloudClientException (com.tencent.qcloud.core): only the members this app calls. */
package com.tencent.qcloud.core.common;

/** A failure on the client's side: no credentials, no network, a file that cannot be read. */
public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
