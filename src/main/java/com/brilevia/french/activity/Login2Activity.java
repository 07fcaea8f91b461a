/*
 * Reuses the verify SDK's CtLoginActivity unchanged under an app-package class.
 */
package com.brilevia.french.activity;

import cn.jiguang.verifysdk.CtLoginActivity;

public class Login2Activity extends CtLoginActivity {
}
