/*
 * An image view that acts as a check box. It swaps between two drawables taken from XML
 * attributes, with defaults, and starts in the state given by isChecked.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brilevia.french.R;

public class RadioImage extends AppCompatImageView
{
	
	private int unChoose = R.mipmap.icon_unchoose;
	private int choose = R.mipmap.icon_choose;
	public boolean isChecked = false;
	private OnClickListener onClickListener;
	private OnClickListener1 onClickListener1;
	
	public RadioImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioImage);
		if (array != null)
		{
			unChoose = array.getResourceId(R.styleable.RadioImage_unChoose, unChoose);
			choose = array.getResourceId(R.styleable.RadioImage_choose, choose);
			isChecked = array.getBoolean(R.styleable.RadioImage_isChecked, false);
			array.recycle();
		}
		// The toggle listener flips the state, swaps the image, then calls the optional
		// no-argument listener.
		onClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				isChecked = !isChecked;
				if (isChecked)
				{
					RadioImage.this.setImageResource(choose);
				} else
				{
					RadioImage.this.setImageResource(unChoose);
				}
				if (onClickListener1 != null)
				{
					onClickListener1.OnClick();
				}
			}
		};
		setOnClickListener(onClickListener);
		if (isChecked)
		{
			setImageResource(choose);
		} else
		{
			setImageResource(unChoose);
		}
		
	}
	
	public void setChecked()
	{
		// Acts like a tap: it toggles and notifies the listener.
		onClickListener.onClick(this);
	}
	
	/**
	 * Sets the state and image without notifying the listener.
	 */
	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
		if (isChecked)
		{
			setImageResource(choose);
		} else
		{
			setImageResource(unChoose);
		}
		
	}
	
	/**
	 * An overload, so it leaves the toggle in place; passing a View.OnClickListener to
	 * setOnClickListener would replace the toggle instead.
	 */
	public void setOnClickListener(RadioImage.OnClickListener1 listener)
	{
		onClickListener1 = listener;
	}
	
	public interface OnClickListener1
	{
		void OnClick();
	}
	
}
