/*
 * A TabLayout that ignores user touches: it intercepts every event from its children and then
 * declines it, so neither the tabs nor scrolling respond to the finger.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

public class NoScrollTabLayout extends TabLayout
{
	
	private boolean isScroll = false;

	public NoScrollTabLayout(Context context)
	{
		super(context);
	}

	public NoScrollTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NoScrollTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Returning false leaves the gesture to the parent.
		return false;
	}
	
}
