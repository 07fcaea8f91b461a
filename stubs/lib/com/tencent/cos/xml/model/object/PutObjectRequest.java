/* Stand-in for Tencent COS's PutObjectRequest (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Uploads the local file srcPath as the object cosPath of bucket. */
public class PutObjectRequest extends CosXmlRequest {
    private final String bucket;
    private final String cosPath;
    private final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
