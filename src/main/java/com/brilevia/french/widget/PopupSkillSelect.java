/*
 * A popup offering the three familiarity levels beside a ShadowButton. The button's current level
 * moves to the last slot. Tapping either of the first two slots writes that level onto the button
 * and reports its index in levels; tapping the last slot only closes the popup.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brilevia.french.R;
import com.brilevia.french.utils.Phone;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class PopupSkillSelect extends PopupWindow
{
	
	private View mainView;
	private int padding = 13;
	private String[] shownLevels = {"陌生", "模糊", "熟悉"};
	private String[] levels = {"陌生", "模糊", "熟悉"};
	private int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3};
	private ShadowButton view;
	private onDismiss onDismiss;
	
	/**
	 * @param v 绑定的View
	 */
	public PopupSkillSelect(Context context, ShadowButton v, onDismiss onDismiss)
	{
		super(context);
		this.onDismiss = onDismiss;
		mainView = View.inflate(context,R.layout.popup_skill_select, null);
		view = v;
		int index = 0;
		// Checks only the first two entries, so if the text matches the third or none, the order
		// stays as it is. With "模糊" the shown order becomes 陌生, 熟悉, 模糊, and tapping the second
		// slot reports 2.
		for (int i = 0; i < 2; i++)
		{
			if (shownLevels[i].equals(v.getText().toString()))
			{
				index = i;
				String s0 = shownLevels[index];
				shownLevels[index] = shownLevels[2];
				shownLevels[2] = s0;
				break;
			}
		}
		int width = v.getWidth();
		for (int i = 0; i < 3; i++)
		{
			final int finalI = i;
			TextView tv = mainView.findViewById(ids[i]);
			tv.setText(shownLevels[i]);
			// Assumes the layout root is a LinearLayout whose first three children are the cards
			// that hold tv1 to tv3.
			CardView cardView = (CardView) (((LinearLayout) mainView).getChildAt(i));
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
			// Every card gets the same weight, so the three share the row equally.
			layoutParams.weight = width;
			cardView.setLayoutParams(layoutParams);
			cardView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (finalI != 2)
					{
						v.setText(shownLevels[finalI]);
						for (int j = 0; j < 3; j++)
						{
							// Reports the position in the fixed, unswapped levels order, not the
							// displayed order.
							if (shownLevels[finalI].equals(levels[j]) && onDismiss != null)
							{
								onDismiss.dismiss(j);
								break;
							}
						}
					}
					dismiss();
				}
			});
		}
		
		setFocusable(true);
		setTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(mainView);
	}
	
	public void show()
	{
		int height = Phone.getWindowsHeight();
		Rect rect = ViewUtils.calculateViewScreenLocation(view);
		// Gravity is bottom-left, so y is the distance from the screen bottom. The popup's bottom
		// lines up with the button's bottom, and its left edge sits 13 dp left of the button.
		showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, rect.right - view.getWidth() - Phone.dp2px(padding), height - rect.bottom);
	}
	
	public interface onDismiss
	{
		
		/**
		 * 选中菜单项回调
		 *
		 * @param id 选中项在 levels 数组中的下标
		 */
		void dismiss(int id);
	}
}
