/*
 * A FrameLayout sized the same way as ScaleImage, reading the same ScaleImage attributes, so its
 * children are measured against the derived size.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brilevia.french.R;

public class ScaleImageFrameLayout extends FrameLayout
{

	private float scale = 0/187f/1251f ;
	private boolean widthOrHeight = true ;
	
	public ScaleImageFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage);
		if (array != null)
		{
			scale = array.getFloat(R.styleable.ScaleImage_scale,0);
			widthOrHeight = array.getBoolean(R.styleable.ScaleImage_widthOrHeight,true);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (scale > 0)
		{
			if (!widthOrHeight)
			{
				// Width follows height with height's mode: height 400 px and scale 1.5 give width
				// 600 px.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * scale), MeasureSpec.getMode(heightMeasureSpec));
			} else
			{
				heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scale), MeasureSpec.getMode(widthMeasureSpec));
			}

		}
		// The adjusted specs go to FrameLayout, which measures the children with them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
