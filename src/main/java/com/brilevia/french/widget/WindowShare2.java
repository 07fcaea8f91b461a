/*
 * Shows a full-screen share card with the user's nickname and avatar and the caller's content and
 * footer text. The two share buttons render the l1 card to a bitmap and hand it to wxUtil.share
 * with 0 or 1. Tapping the root view dismisses the popup. onDismiss restores the host ReadActivity
 * window's alpha and dim flag.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.activity.ReadActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.wx.wxUtil;

public class WindowShare2 extends PopupWindow implements PopupWindow.OnDismissListener {
    private View view;
    private Context context;
    private String content;
    private String footer;
    private LinearLayout l1;

    /**
     * content and footer go into tvContent and tv2 exactly as given.
     */
    public WindowShare2(Context context, String content, String footer) {
        super(context);
        this.content = content;
        this.footer = footer;
        this.context = context;
        create();
    }

    /**
     * The bitmap reflects l1 at tap time, so the avatar appears only once Glide has loaded it.
     */
    public void lineWx() {
        wxUtil.share(wxUtil.getViewBitmap(l1), 0, "1111");
    }

    public void linePyq() {
        wxUtil.share(wxUtil.getViewBitmap(l1), 1, "2222");
    }

    public void create() {
        view = View.inflate(context, R.layout.window_share2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        this.setOutsideTouchable(false);
        setFocusable(true);
        TextView tv = view.findViewById(R.id.tvName);
        tv.setText(User.getInstance().getNickname());

        l1 = view.findViewById(R.id.l1);
        // The avatar URL from the User singleton is wrapped in MyGlideUrl, and Glide loads it into
        // ivAvatar asynchronously.
        Glide.with(context).load(new MyGlideUrl(User.getInstance().getAvatar())).into((ImageView) view.findViewById(R.id.ivAvatar));

        TextView tv1 = view.findViewById(R.id.tvContent);
        tv1.setText(content);

        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(footer);

        view.findViewById(R.id.lineWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineWx();
            }
        });
        view.findViewById(R.id.linePyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linePyq();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Requires a ReadActivity context, or the cast throws. It sets the window alpha back to 1
        // and clears FLAG_DIM_BEHIND to undo a dim.
        ReadActivity activity = (ReadActivity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
