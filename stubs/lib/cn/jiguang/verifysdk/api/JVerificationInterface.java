/*
 * Stand-in for JiGuang one-click verification's JVerificationInterface (cn.jiguang.verifysdk):
 * only the members this app calls. The one-click login service is not available here: init and
 * loginAuth report a failure at once, and the service is never enabled, so the app falls back to
 * its own login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Code reported for every call: the service is not available. */
    private static final int UNAVAILABLE = -1;
    private static final String UNAVAILABLE_MESSAGE = "一键登录服务不可用";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        // Here init always fails at once; the JiGuang service can initialize.
        callback.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE, "");
    }
}
