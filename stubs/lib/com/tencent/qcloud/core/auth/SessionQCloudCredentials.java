/* Stand-in for Tencent Cloud's SessionQCloudCredentials (com.tencent.qcloud.core): only the members this app calls. */
package com.tencent.qcloud.core.auth;

/**
 * Temporary keys with their session token; the times are epoch seconds. The stand-in storage
 * signs nothing, so only the token is kept (it travels as x-cos-security-token).
 */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
