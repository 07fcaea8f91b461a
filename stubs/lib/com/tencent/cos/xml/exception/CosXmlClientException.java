/* Stand-in for Tencent COS's CosXmlClientException (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public CosXmlClientException(String message) {
        super(message);
    }
}
