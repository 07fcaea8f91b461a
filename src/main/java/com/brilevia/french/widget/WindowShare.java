/*
 * A full-screen share popup for a finished reading. It shows the user's nickname, the article
 * cover and a line with today's date, the title and the reading count. The two share buttons
 * render the l1 card to a bitmap and pass it to wxUtil.share with 0 or 1. Tapping the root view or
 * the back icon dismisses the popup, and onDismiss resets the host ReadActivity's window alpha and
 * dim flag.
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
import com.brilevia.french.bean.ReadContentBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.wx.wxUtil;

public class WindowShare extends PopupWindow implements PopupWindow.OnDismissListener {
    private View view;
    private Context context;
    private ReadContentBean.ReadContentData data;
    private LinearLayout l1;

    public WindowShare(Context context, ReadContentBean.ReadContentData data) {
        super(context);
        this.data = data;
        this.context = context;
        create();
    }

    /**
     * The bitmap is taken from l1 at tap time, so it holds the card as currently laid out; the
     * cover appears only if Glide has finished loading it.
     */
    public void lineWx() {
        wxUtil.share(wxUtil.getViewBitmap(l1), 0, "3333");
    }

    public void linePyq() {
        wxUtil.share(wxUtil.getViewBitmap(l1), 1, "2222");
    }

    public void create() {
        view = View.inflate(context, R.layout.window_share, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        this.setOutsideTouchable(false);
        setFocusable(true);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvUserName = view.findViewById(R.id.tvUserName);
        tvUserName.setText(User.getInstance().getNickname());

        l1 = view.findViewById(R.id.l1);
        //封面
        Glide.with(context).load(new MyGlideUrl(data.getCover())).into((ImageView) view.findViewById(R.id.ivBookCover));

        TextView tv1 = view.findViewById(R.id.tv1);
        // Shows finish_read_total + 1 as the ordinal so that it counts this article: with 4
        // earlier finishes the card says 5. DateUtils.getDate formats the current time.
        tv1.setText(DateUtils.getDate(System.currentTimeMillis()) + "完成《" + data.getTitle() + "》阅读这是我在示例学习App阅读完成的第" + (data.getFinish_read_total() + 1) + "篇文章");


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
        // Throws ClassCastException unless the popup was built with a ReadActivity context.
        // Setting alpha back to 1 and clearing FLAG_DIM_BEHIND undoes a dim applied to the
        // activity window.
        ReadActivity activity = (ReadActivity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
