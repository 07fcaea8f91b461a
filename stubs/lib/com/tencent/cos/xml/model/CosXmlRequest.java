/* Stand-in for Tencent COS's CosXmlRequest (com.tencent.cos.xml): only the members this app calls. */
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
