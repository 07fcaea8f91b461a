/*
 * Shows a popup with a teacher's WeChat ID above an anchor view, and lets the user copy the ID and
 * switch to WeChat. Construction binds a presenter and starts loading the ID. The result arrives
 * through loadTeacherWx, which fills the text view. setContentView(int) must run before showUp and
 * before that result arrives, since both read views from root. onDismiss detaches the presenter
 * when this popup is registered as its own dismiss listener.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.TeacherBean;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.presenter.TeacherPresenter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.TeacherView;
import com.brilevia.french.wx.wxUtil;

public class MyXUIPopup extends PopupWindow implements TeacherView, PopupWindow.OnDismissListener
{
	
	private TeacherPresenter p = new TeacherPresenter();
	private View root;
	private Context context;
	
	public MyXUIPopup(Context context)
	{
		super(context);
		p.bindView(this);
		p.loadTeacherWx();
		this.context = context;
		
		// With the 10 dp x offset used in showUp, this leaves 10 dp on each side.
		setWidth(Phone.getWindowsWidth() - Phone.dp2px(20));
		// 设置弹窗的高
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		setFocusable(true);
		// 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void setContentView(int resId)
	{
		root = View.inflate(context, resId, null);
		setContentView(root);
	}
	
	@Override
	public void showAsDropDown(View anchor)
	{
		super.showAsDropDown(anchor);
	}
	
	private TeacherWxBean.TeacherWxData wxData;

	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener)
	{
		super.setOnDismissListener(onDismissListener);
	}
	
	public void showUp(View v)
	{
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Pins the popup 10 dp from the left edge and 64 dp above the anchor's top.
		showAtLocation(v, Gravity.NO_GRAVITY, Phone.dp2px(10), location[1] - Phone.dp2px(64));
		ImageView ivDown = root.findViewById(R.id.ivDown);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivDown.getLayoutParams();
		// Points the arrow at the anchor's center: the center x minus the popup's 10 dp offset,
		// less a further 14 dp.
		layoutParams.leftMargin = location[0] + v.getWidth() / 2 - Phone.dp2px(14) - Phone.dp2px(10);
		ivDown.setLayoutParams(layoutParams);

		root.findViewById(R.id.btCopyWx).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Until the ID has loaded, the button only shows a message.
				if (wxData == null || wxData.getWechat() == null)
				{
					mToast.makeText("未获取到微信");
					return;
				}
				Phone.copy(wxData.getWechat());
				wxUtil.skipWx();
				dismiss();
			}
		});
	}

	/**
	 * The TeacherView methods from here on are empty or return null or 0; only loadTeacherWx does
	 * work.
	 */
	@Override
	public BasePresenter createPresenter()
	{
		return null;
	}
	
	@Override
	public View getView()
	{
		return null;
	}
	
	@Override
	public int getLayoutId()
	{
		return 0;
	}
	
	@Override
	public void openHttpDialog(String text)
	{
	
	}
	
	@Override
	public void cancelDialog()
	{
	
	}
	
	@Override
	public void destroy()
	{
	
	}
	
	@Override
	public void bindView()
	{
	
	}
	
	@Override
	public void addTopNavigationView()
	{
	
	}
	
	@Override
	public void updateData()
	{
	
	}
	
	@Override
	public void loadTeacherMessage(TeacherBean.TeacherData dto)
	{
	}
	
	@Override
	public void loadTeacherWx(TeacherWxBean.TeacherWxData wxData)
	{
		this.wxData = wxData;
		TextView tvWx = root.findViewById(R.id.tvWx);
		tvWx.setText(wxData.getWechat());
	}
	
	@Override
	public void onDismiss()
	{
		p.detachView();
	}
}
