/*
 * Shows a hint popup for word practice whose confirm button stays disabled for three seconds after
 * it appears. Showing it also stores a flag in the user preferences, so isOpen returns true only
 * until the hint has been shown once. The countdown is a Runnable re-posted every second on the
 * popup's view. Each tick updates the button's label and color until the button unlocks.
 */
package com.brilevia.french.window;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.utils.Sp;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class PracticeWordHintWindow extends BasePopup {
    private View view;
    /*是否是第一次打开*/
    public static final String IS_FIRST = "isFirst";
    private ShadowButton btAffirm;
    /**
     * Seconds left before the confirm button unlocks; reset to 3 on every show.
     */
    private int count = 3;

    public PracticeWordHintWindow(BaseActivity activity) {
        super(activity);
        bindView();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void bindView() {
        btAffirm = view.findViewById(R.id.btAffirm);
        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View getView() {
        if (view == null) {
            view = View.inflate(activity, R.layout.window_practice_word_hint, null);
        }
        return view;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // commit writes the flag before returning, so a later isOpen call reads false.
        Sp.getInstance().getUserSp().edit().putBoolean(IS_FIRST, false).commit();
        count = 3;
        btAffirm.setEnabled(false);
        btAffirm.setText("我知道了 (3)");
        btAffirm.setUnpressedColor(Color.parseColor("#979695"));
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A hint closed before the end stops ticking; its view has no handler any more.
                if (!isShowing()) return;
                count--;
                // With count starting at 3, the ticks at 1 s and 2 s show (2) and (1). The third
                // tick, at 3 s, reaches 0 and unlocks the button.
                if (count == 0) {
                    btAffirm.setEnabled(true);
                    btAffirm.setText("我知道了");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        btAffirm.setUnpressedColor(activity.getColor(R.color.mainColor));
                    // Once the countdown has finished, this clears any other callbacks still
                    // queued on the view's handler.
                    getView().getHandler().removeCallbacksAndMessages(null);
                } else {
                    btAffirm.setEnabled(false);
                    btAffirm.setText("我知道了 (" + count + ")");
                    btAffirm.setUnpressedColor(Color.parseColor("#979695"));
                    getView().postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Defaults to true when the flag was never written, that is, before the first show.
     */
    public static boolean isOpen() {
        return Sp.getInstance().getUserSp().getBoolean(IS_FIRST, true);
    }
}
