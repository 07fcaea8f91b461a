/*
 * Shows a dialog when a study session finishes, over a transparent window background. The confirm
 * button logs a marketing event and calls wxUtil.openXcx, leaving the dialog open. The underlined
 * cancel text closes the dialog and then finishes an activity through AppManager.
 */
package com.brilevia.french.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilevia.french.R;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.wx.wxUtil;

public class ResultWindow extends Dialog {


    public ResultWindow(@NonNull Context context) {
        super(context);
        setContentView(R.layout.window_result);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.btAffirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmUtils.sendMarketingAddCard("学习完成-领取资料");
                wxUtil.openXcx();
            }
        });
        TextView tv = findViewById(R.id.btCancel);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultWindow.this.dismiss();
                // Order matters here: the dialog is closed before finishActivity runs, so it is
                // not still showing when the activity goes.
                AppManager.getAppManager().finishActivity();
            }
        });
    }

}
