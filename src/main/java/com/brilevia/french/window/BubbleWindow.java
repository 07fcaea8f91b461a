/*
 * Builds a small fixed-size red bubble holding one line of text and shows it just above an anchor
 * view, aligned to the anchor's right edge. The static create method builds the popup on the
 * activity that AppManager reports as current, and show then places it on screen. A tap on the
 * text runs the optional listener and then closes the bubble.
 */
package com.brilevia.french.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Phone;
import com.xuexiang.xui.utils.ViewUtils;

public class BubbleWindow extends PopupWindow {
    private BubbleWindow(Context context) {
        super(context);
        // Focusable and touchable so that taps reach the text view inside the popup.
        setFocusable(true);
        setTouchable(true);
        // A non-null background drawable lets the popup dismiss on outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 创建一个气泡通知窗口
     */
    @SuppressLint("WrongConstant")
    public static BubbleWindow create(String text, View.OnClickListener listener) {
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        final BubbleWindow bubbleWindow = new BubbleWindow(activity);
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, Phone.dip2px(4), 0, 0);
        // The 157x33 dp size appears in three places: here, in the popup's own width and height,
        // and in the offsets used by show. Changing one without the others misplaces or clips the
        // bubble.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Phone.dp2px(157), Phone.dp2px(33));
        view.setText(text);
        view.setTextSize(13);
        view.setBackgroundResource(R.mipmap.bj_window_red);
        view.setTextColor(Color.WHITE);
        view.setLayoutParams(layoutParams);

        bubbleWindow.setContentView(view);
        bubbleWindow.setWidth(Phone.dp2px(157));
        bubbleWindow.setHeight(Phone.dp2px(33));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the bubble still dismisses.
                if (listener != null)
                    listener.onClick(v);
                bubbleWindow.dismiss();
            }
        });
        return bubbleWindow;
    }

    public void show(View anchorView) {
        Rect rect = ViewUtils.calculateViewScreenLocation(anchorView);
        // The offsets put the bubble's right edge at the anchor's right edge and its bottom at the
        // anchor's top. For example, with the anchor's right edge at 1000 and top at 600, and
        // 157x33 dp converting to 471x99 px, the bubble is drawn at (529, 501).
        showAtLocation(anchorView, Gravity.NO_GRAVITY, rect.right - Phone.dp2px(157), rect.top - Phone.dp2px(33));
    }

}
