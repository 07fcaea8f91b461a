/*
 * Lays out a list of words as square, rounded tiles in a grid and lets the user tap tiles to mark
 * them. Texts and their tile colors sit in two parallel lists that the add methods grow together.
 * onMeasure rebuilds the tile rectangles from them, and onDraw and onTouchEvent read all three
 * lists by the same index. A tap recolors a tile, records its index in tap order and notifies the
 * listener; clearClickState undoes this for one tile.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilevia.french.utils.Phone;

import java.util.ArrayList;
import java.util.List;

public class MyTableLayout extends View
{
	
	/**
	 * Gaps between tiles, held in pixels; the setters take dp.
	 */
	private int itemHorizontalInterval = Phone.dip2px(16);
	/**
	 * Indexes of tapped tiles in tap order; getEndIndex returns the last entry.
	 */
	private List<Integer> clickIndex = new ArrayList<>();
	private int itemVerticalInterval = Phone.dip2px(16);
	private Paint paint = new Paint();
	private List<Rect> list = new ArrayList<>();
	private List<Integer> colorList = new ArrayList<>();
	private List<String> txtList = new ArrayList<>();
	private int defaultColor = Color.parseColor("#d2e0ff");
	private int clickColor = Color.parseColor("#3c65f5");
	private int itemWidth = Phone.dip2px(50);
	private int textColor = Color.parseColor("#000000");
	private int radius = Phone.dip2px(7);
	private int columnCount = 5;
	private OnItemClick onItemClick;
	/**
	 * Position of the last ACTION_DOWN, used both to detect a tap and to find the tapped tile.
	 */
	private float x = 0;
	private float y = 0;
	
	public MyTableLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Phone.sp2px(27));
	}
	
	public int getItemHorizontalInterval()
	{
		return itemHorizontalInterval;
	}
	
	public int getItemWidth()
	{
		return itemWidth;
	}
	
	public List<String> getTxtList()
	{
		return txtList;
	}
	
	public void setItemHorizontalInterval(int itemHorizontalInterval)
	{
		this.itemHorizontalInterval = Phone.dip2px(itemHorizontalInterval);
		invalidate();
	}
	
	public int getItemVerticalInterval()
	{
		return itemVerticalInterval;
	}
	
	public void setItemVerticalInterval(int itemVerticalInterval)
	{
		this.itemVerticalInterval = Phone.dip2px(itemVerticalInterval);
		invalidate();
	}
	
	public boolean isExist(String word)
	{
		for (String s : txtList)
		{
			if (s.equals(word))
			{
				return true;
			}
		}
		return false;
	}
	
	public void setDefaultColor(int defaultColor)
	{
		// Only texts added after this call, and tiles reset by clearClickState, get the new color.
		this.defaultColor = defaultColor;
	}
	
	public void addView(String text)
	{
		txtList.add(text);
		colorList.add(defaultColor);
		requestLayout();
		invalidate();
	}
	
	public void addViews(List<String> list)
	{
		txtList.addAll(list);
		for (String s : list)
		{
			colorList.add(defaultColor);
		}
		requestLayout();
		invalidate();
	}
	
	public void addView(String text, int color)
	{
		txtList.add(text);
		// A tile whose color equals clickColor counts as already tapped and ignores taps.
		colorList.add(color);
		requestLayout();
		invalidate();
	}
	
	public void removeAll()
	{
		list.clear();
		colorList.clear();
		txtList.clear();
		clickIndex.clear();
		invalidate();
		requestLayout();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		for (int i = 0; i < list.size(); i++)
		{
			Rect rect = list.get(i);
			paint.setColor(colorList.get(i));
			canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
			paint.setColor(textColor);
			String s = txtList.get(i);
			int textHeight = getTextHeight(s);
			// With centered text, x is the tile's middle, and the baseline sits half the text
			// height below the tile's middle, which roughly centers the glyphs.
			canvas.drawText(s, rect.left + itemWidth / 2.0f, rect.top + (itemWidth + textHeight) / 2.0f, paint);
		}
	}
	
	public int getTextWidth(String content)
	{
		Rect rect = new Rect();
		paint.getTextBounds(content, 0, content.length(), rect);
		return rect.width();
	}
	
	public int getTextHeight(String content)
	{
		Rect rect = new Rect();
		paint.getTextBounds(content, 0, content.length(), rect);
		return rect.height();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int pw = MeasureSpec.getSize(widthMeasureSpec);
		// Splits the width into columnCount square tiles with gaps between them: 1080 px wide with
		// 48 px gaps gives (1080 - 192) / 5 = 177 px tiles.
		itemWidth = (int) ((pw - itemHorizontalInterval * (columnCount - 1)) * 1.0f / columnCount);
		list.clear();
		for (int i = 0; i < txtList.size(); i++)
		{
			float x, y;
			String s = txtList.get(i);
			if (list.size() == 0)
			{
				x = 0;
				y = 0;
			} else
			{
				x = list.get(list.size() - 1).right + itemHorizontalInterval;
				// With those numbers tiles start at 0, 225, 450, 675 and 900; the sixth would
				// start at 1125, past the edge, so it wraps to y = 177 + 48 = 225.
				if ((int) x + itemWidth > pw)
				{
					x = 0;
					y = list.get(list.size() - 1).bottom + itemVerticalInterval;
				} else
				{
					y = list.get(list.size() - 1).top;
				}
			}
			Rect rect = new Rect();
			rect.top = (int) y;
			rect.left = (int) x;
			rect.right = rect.left + itemWidth;
			rect.bottom = rect.top + itemWidth;
			list.add(rect);
			// Ends as the bottom of the last tile, which becomes the measured height; with no
			// texts the incoming spec is passed on unchanged.
			heightMeasureSpec = rect.bottom;
		}
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}
	
	public OnItemClick getOnItemClick()
	{
		return onItemClick;
	}
	
	public void setOnItemClick(OnItemClick onItemClick)
	{
		this.onItemClick = onItemClick;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (onItemClick == null)
		{
			// Without a listener the view consumes no touches.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			x = event.getX();
			y = event.getY();
		}
		// Counts as a tap only if the finger moved less than 5 px on each axis; the hit test uses
		// the down position.
		if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - x) < 5 && Math.abs(event.getY() - y) < 5)
		{
			for (int i = 0; i < list.size(); i++)
			{
				if (list.get(i).contains((int) x, (int) y))
				{
					int color = colorList.get(i);
					// Tiles already in the clicked color are skipped, so each tile reports once
					// until clearClickState resets it.
					if (color != clickColor)
					{
						colorList.set(i, clickColor);
						invalidate();
						clickIndex.add(i);
						onItemClick.itemClick(i, txtList.get(i));
					}
				}
			}
		}
		return true;
		
	}
	
	public void clearClickState(int index)
	{
		colorList.set(index, defaultColor);
		for (int i = 0; i < clickIndex.size(); i++)
		{
			if (clickIndex.get(i) == index)
			{
				// remove(int) drops the entry at position i, not the value i.
				clickIndex.remove(i);
			}
		}
		invalidate(list.get(index));
	}
	
	public List<Integer> getClickIndex()
	{
		return clickIndex;
	}
	
	public Integer getEndIndex()
	{
		// Throws IndexOutOfBoundsException when no tap is recorded.
		return clickIndex.get(clickIndex.size() - 1);
	}
	
	public interface OnItemClick
	{
		void itemClick(int index, String word);
	}
	
}
