/* Stand-in for JiGuang one-click verification's RequestCallback (cn.jiguang.verifysdk): only the members this app calls. */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
