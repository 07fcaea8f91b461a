/*
 * Builds the login prompt dialog. Its message depends on whether User.isLogin reports a session:
 * an expired login, or a feature that requires one. Confirming starts LoginActivity. Both confirm
 * and cancel dismiss the dialog and finish the current activity unless it is MainActivity. The
 * dialog is returned unshown.
 */
package com.brilevia.french.widget;

import com.brilevia.french.R;
import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.utils.AppManager;

public class LoginDialog {
    private static boolean isOpenDialog;

    public static MyDialog getLoginDialog() {
        return MyDialog.create(-1, "登录提示", User.isLogin() ? "登录失效，请重新登录。" : "使用该功能需要登录，是否跳转登录。")
                .setAffirm(new MyDialog.OnClickListener() {
                    @Override
                    public void onClick(MyDialog dialog) {
                        AppManager.getAppManager().start(LoginActivity.class);
                        dialog.dismiss();
                        BaseActivity activity = AppManager.getAppManager().currentActivity();
                        // This is an exact class match, so a subclass of MainActivity would still
                        // be finished.
                        if (!activity.getClass().equals(MainActivity.class)) {
                            activity.finish();
                        }
                    }
                }).setOnClickListener(R.id.btCancel, new MyDialog.OnClickListener() {
                    @Override
                    public void onClick(MyDialog dialog) {
                        dialog.dismiss();
                        BaseActivity activity = AppManager.getAppManager().currentActivity();
                        // Cancel follows the same rule as confirm, so declining to log in also
                        // leaves any screen other than MainActivity.
                        if (!activity.getClass().equals(MainActivity.class)) {
                            activity.finish();
                        }
                    }
                });

    }

}
