/*
 * Builds chainable dialogs on one layout with a title, a content frame, and cancel and affirm
 * buttons, attached to whatever activity AppManager reports as current. create fills the frame
 * with an inflated layout or, for -1, a centred text, then sets or hides the title and labels the
 * cancel button, which dismisses by default. Setters return the dialog, so calls can be chained
 * before show. setContent depends on setView having found the frame first, which create always
 * does.
 */
package com.brilevia.french.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.utils.AppManager;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class MyDialog extends Dialog {
    private WindowManager.LayoutParams params;
    private View rootView;
    private TextView tvTitle;
    private ShadowButton btCancel;
    private ShadowButton btAffirm;
    private FrameLayout mainView;
    /**
     * Shared by every instance: any show sets it and any dismiss clears it.
     */
    private static boolean isShow;
    protected MyDialog(Context context) {
        super(context);
        // A transparent window background, so only the inflated layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        rootView = View.inflate(getContext(), R.layout.dialog, null);
        setContentView(rootView);
    }

    @Override
    public void show() {
        super.show();
        if (isShow){
            return;
        }
        isShow = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
    }

    public void setView(View view) {
        // This is where mainView is looked up; calling setContent before any setView call would
        // hit a null frame.
        mainView = findViewById(R.id.frame);
        if (view!=null){
            mainView.addView(view);
        }
    }

    public MyDialog setTitle(String title) {
        if (tvTitle==null)
            tvTitle = findViewById(R.id.tvTitle);
        // A null title hides the view; a later non-null title sets the text but does not make it
        // visible again.
        if (title==null){
            tvTitle.setVisibility(View.GONE);
        }else
        tvTitle.setText(title);
        return  this;
    }
    public MyDialog setCancel(String cancel) {
        if (btCancel==null)
            btCancel = findViewById(R.id.btCancel);
        btCancel.setText(cancel);
        // The default cancel action just dismisses, which also clears the shared isShow flag.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.this.dismiss();
            }
        });
        return  this;
    }

    public MyDialog setAffirm(String affirm, OnClickListener onClickListener) {
        if (btAffirm==null)
            btAffirm = findViewById(R.id.btAffirm);
        btAffirm.setText(affirm);
        // The affirm button does not dismiss on its own; the callback gets the dialog and must
        // close it if needed.
        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(MyDialog.this);
            }
        });
        return  this;
    }
    public MyDialog setAffirm(OnClickListener onClickListener) {
        return setAffirm("确认", onClickListener);
    }
    public MyDialog setCancel(OnClickListener onClickListener) {
        // This replaces the dismissing handler that create installed, so the caller's listener
        // decides whether to close.
        return setOnClickListener(R.id.btCancel, onClickListener);
    }

    public MyDialog setContent(String content) {
        TextView tv = new TextView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        tv.setTextSize(12);
        tv.setText(content);
        // Any inflated layout already in the frame is removed and replaced by the text.
        mainView.removeAllViews();
        mainView.addView(tv);
        return this;
    }
    public static  MyDialog create(int contentLayout){
        return create(contentLayout, new String[0]);
    }
    // arg: [0] title, [1] text content (when no layout), [2] cancel button text
    public static  MyDialog create(int contentLayout,String ...arg){

        MyDialog myDialog = new MyDialog(AppManager.getAppManager().currentActivity());
        // -1 marks "no layout": create(-1, "Title", "Body") gives a text body, the title "Title"
        // and the default cancel label.
        if (contentLayout!=-1) {
            myDialog.setView(View.inflate(AppManager.getAppManager().currentActivity(), contentLayout, null));
        } else {
            myDialog.setView(null);
            if (arg.length>1)
                myDialog.setContent(arg[1]);

        }
        if (arg.length>0)
            myDialog.setTitle(arg[0]);
        else myDialog.setTitle(null);
        // Without a third argument, the cancel button gets the default label.
        if (arg.length>=3)
            myDialog.setCancel(arg[2]);
        else myDialog.setCancel("取消");
        return myDialog;
    }

    public MyDialog setOnClickListener(int id, OnClickListener onClickListener) {
        // An id not found in the layout is silently ignored and the dialog is still returned.
        View view = findViewById(id);
        if (view!=null)
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(MyDialog.this);
            }
        });
        return this;
    }

    public interface OnClickListener{
        void onClick(MyDialog myDialog);
    }
}
