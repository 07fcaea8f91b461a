/*
 * Shows a dimmed popup with a WeChat id and an optional title. Its button copies the id with
 * Phone.copy and then calls wxUtil.skipWx, and the back icon dismisses it. Both constructors store
 * their arguments before calling bindView, which reads them. getView inflates the view only once,
 * so every lookup hits the content view.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.wx.wxUtil;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

public class CopyWxWindow extends EasyPopup implements BaseWindow {

    private Context context;
    private View view;
    private String wx;
    private String title;

    public CopyWxWindow(Context context, String wx) {
        super(context);
        this.context = context;
        this.wx = wx;
        setBackgroundDimEnable(true);
        bindView();
    }

    /**
     * title is assigned before bindView because bindView sets the title text only when it is
     * non-null; the two-argument constructor leaves it null, so the layout's own title stays.
     */
    public CopyWxWindow(Context context, String wx,String title) {
        super(context);
        this.context = context;
        this.wx = wx;
        this.title = title;
        setBackgroundDimEnable(true);
        bindView();
    }

    /**
     * Places the popup against the given anchor view through EasyPopup's showAtAnchorView.
     */
    public void show(View parent) {
        showAtAnchorView(parent, 4, 0, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_copy_wx;
    }

    @Override
    public void addTopNavigationView() {

    }

    @Override
    public void bindView() {
        setContentView(getView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        ((TextView) getView().findViewById(R.id.tvWx)).setText(wx);
        if (title != null){
            ((TextView)getView().findViewById(R.id.tvTitle)).setText(title);
        }
        // The id is copied before skipWx runs, and the popup stays open after both calls.
        getView().findViewById(R.id.btSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Phone.copy(wx);
                wxUtil.skipWx();
            }
        });
        getView().findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void updateData() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void openHttpDialog(String msg) {

    }

    @Override
    public void cancelDialog() {

    }

    @Override
    public View getView() {
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }
        return view;
    }
}
