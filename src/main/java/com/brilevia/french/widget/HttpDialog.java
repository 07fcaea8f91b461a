/*
 * Builds a waiting dialog with a transparent window background that shows the given message. If
 * the user cancels it, removeAllDisposable is called on the presenter returned by the window's
 * createPresenter, as long as that presenter is not null. The dialog is returned unshown, so the
 * caller decides when to show and dismiss it.
 */
package com.brilevia.french.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseWindow;

public class HttpDialog {
    public static Dialog getDialog(Context context, BaseWindow activity, String msg){
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_http_wait);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView msgText = dialog.findViewById(R.id.id_tv_loadingmsg);
        msgText.setText(msg);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (activity.createPresenter() != null) {
                    activity.createPresenter().removeAllDisposable();
                }
            }
        });
        return dialog;
    }
}
