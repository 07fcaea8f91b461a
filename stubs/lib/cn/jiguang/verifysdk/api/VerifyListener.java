/* Stand-in for JiGuang one-click verification's VerifyListener (cn.jiguang.verifysdk): only the members this app calls. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000 means content is a login token; any other code means content is an error message. */
    void onResult(int code, String content, String operator);
}
