/*
 * Stand-in for JiGuang one-click verification's CtLoginActivity (cn.jiguang.verifysdk): the
 * service is not available here, so this is an empty Activity that nothing opens.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;

public class CtLoginActivity extends Activity {
}
