/*
 * An image whose one side is derived from the other by the ratio scale, set in XML; when scale is
 * not above 0 it measures normally.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ScaleImage extends RadiusImageView
{

	/**
	 * Evaluates to 0 and is overwritten by the attribute's default of 0.
	 */
	private float scale = 0/187f/1251f ;
	private boolean widthOrHeight = true ;
	
	public ScaleImage(Context context, AttributeSet attrs)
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
				widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * scale), MeasureSpec.getMode(heightMeasureSpec));
			} else
			{
				// Height follows width with the same mode: width 300 px and scale 0.5 give height
				// 150 px.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scale), MeasureSpec.getMode(widthMeasureSpec));
			}
			
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setScale(float scale)
	{
		this.scale = scale;
		// Only redraws; the new ratio takes effect at the next measure pass.
		invalidate();
	}
}
