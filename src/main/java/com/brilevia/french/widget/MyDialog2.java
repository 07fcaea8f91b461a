/*
 * Builds chainable dialogs on a layout with a title, a content frame and an affirm button,
 * attached to whatever activity AppManager reports as current. create fills the frame with an
 * inflated layout or, for -1, a centred text, then sets the title or hides it. Buttons are wired
 * only through setAffirm or setOnClickListener. setContent relies on setView having found the
 * frame first, which create always does.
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

public class MyDialog2 extends Dialog {
    private WindowManager.LayoutParams params;
    private View rootView;
    private TextView tvTitle;
    private ShadowButton btAffirm;
    private FrameLayout mainView;
    protected MyDialog2(Context context) {
        super(context);
        // A transparent window background, so only the inflated layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        rootView = View.inflate(getContext(), R.layout.dialog2, null);
        setContentView(rootView);
    }


    public void setView(View view) {
        // This is where mainView is looked up; calling setContent before any setView call would
        // hit a null frame.
        mainView = findViewById(R.id.frame);
        if (view!=null){
            mainView.addView(view);
        }
    }

    public MyDialog2 setTitle(String title) {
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

    public MyDialog2 setAffirm(String affirm, OnClickListener onClickListener) {
        if (btAffirm==null)
            btAffirm = findViewById(R.id.btAffirm);
        btAffirm.setText(affirm);
        // The affirm button does not dismiss on its own; the callback receives the dialog and must
        // close it if needed.
        btAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(MyDialog2.this);
            }
        });
        return  this;
    }
    public MyDialog2 setAffirm(OnClickListener onClickListener) {
        return setAffirm("确认", onClickListener);
    }

    public MyDialog2 setContent(String content) {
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
    public static MyDialog2 create(int contentLayout){
        return create(contentLayout, new String[0]);
    }
    // arg: [0] title, [1] text content (when no layout)
    public static MyDialog2 create(int contentLayout,String ...arg){

        MyDialog2 myDialog = new MyDialog2(AppManager.getAppManager().currentActivity());
        // -1 marks "no layout": create(-1, "Title", "Body") shows "Body" as centred text under the
        // title "Title".
        if (contentLayout!=-1) {
            myDialog.setView(View.inflate(AppManager.getAppManager().currentActivity(), contentLayout, null));
        } else {
            myDialog.setView(null);
            // The text body is taken from the second argument, so create(-1, "Title") leaves the
            // frame empty.
            if (arg.length>1)
                myDialog.setContent(arg[1]);

        }
        // With no arguments, the title view is hidden.
        if (arg.length>0)
            myDialog.setTitle(arg[0]);
        else myDialog.setTitle(null);
        return myDialog;
    }

    public MyDialog2 setOnClickListener(int id, OnClickListener onClickListener) {
        // An id not found in the layout is silently ignored and the dialog is still returned.
        View view = findViewById(id);
        if (view!=null)
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(MyDialog2.this);
            }
        });
        return this;
    }

    public interface OnClickListener{
        void onClick(MyDialog2 myDialog);
    }
}
