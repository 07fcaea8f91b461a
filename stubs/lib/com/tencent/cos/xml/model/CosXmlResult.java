/* Stand-in for Tencent COS's CosXmlResult (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    /** Where the uploaded object can be read. */
    public String accessUrl;

    public String printResult() {
        return httpCode + " " + httpMessage + " " + accessUrl;
    }
}
