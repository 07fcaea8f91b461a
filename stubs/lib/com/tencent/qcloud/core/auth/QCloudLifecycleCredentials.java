/* Stand-in for Tencent Cloud's QCloudLifecycleCredentials (com.tencent.qcloud.core): only the members this app calls. */
package com.tencent.qcloud.core.auth;

/** Credentials valid for a while. */
public interface QCloudLifecycleCredentials {
    /** The session token sent with each request, or null for permanent keys. */
    String getToken();
}
