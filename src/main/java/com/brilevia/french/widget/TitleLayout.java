/*
 * Builds a title bar on a RelativeLayout: an optional back icon on the left, a centred one-line
 * title, optional right text or image, a bottom line and a top padding for the status bar. The XML
 * constructor reads styled attributes into fields, and then init adds the pieces in that order.
 * The setters can also be chained from code; each one creates its view and stores its parameters
 * back into the fields.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Phone;
import com.xuexiang.xui.utils.ViewUtils;

public class TitleLayout extends RelativeLayout {
    /**
     * backSize and rightSize start as dp numbers and become pixels once the attribute constructor
     * runs; titleSize and rightTextSize stay in sp.
     */
    private int backSize = 24;
    private int backRes = R.mipmap.icon_back3;

    private int titleSize = 16;
    private int titleHeight = 24;
    private String titleStr = "";

    private int rightTextSize = 14;
    private String rightText;
    private int rightSize = 24;
    /**
     * -1 means no right image, so init falls back to the right text.
     */
    private int rightImage = -1;

    private boolean isAddBack = true;
    private int lineColor = Color.parseColor("#999999");
    private int bjColor = Color.WHITE;
    private boolean isLine = false;
    private boolean isFillView = true;
    private int textColor = Color.parseColor("#333333");

    private ImageView backView;
    private TextView titleView;
    private View rightView;
    private View lineView;
    private View fillView;

    private int titleColor;

    /**
     * Only the attribute constructor calls init. With this constructor or the three-argument one,
     * nothing is added until init or the setters are called.
     */
    public TitleLayout(Context context) {
        super(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        if (t != null) {
            backRes = t.getResourceId(R.styleable.TitleLayout_backRes, backRes);
            // Attribute sizes arrive in pixels; only the defaults (24dp) go through dp2px. Text
            // sizes are kept in sp, the unit setTextSize takes.
            backSize = t.getDimensionPixelSize(R.styleable.TitleLayout_backSize, Phone.dp2px(backSize));

            // Converts the pixel dimension back to whole sp with rounding: 20 px at scaledDensity
            // 3 gives 6.67 + 0.5 = 7.17, which truncates to 7.
            titleSize = (int) (t.getDimension(R.styleable.TitleLayout_titleSize, Phone.sp2px(titleSize)) / getResources().getDisplayMetrics().scaledDensity + 0.5f);
            // getString gives null when the attribute is absent, and setTitle then skips the
            // title.
            titleStr = t.getString(R.styleable.TitleLayout_titleStr);

            titleColor = t.getColor(R.styleable.TitleLayout_titleColor, textColor);
            bjColor = t.getColor(R.styleable.TitleLayout_bjColor, Color.WHITE);

            isAddBack = t.getBoolean(R.styleable.TitleLayout_isAddBack, true);

            rightText = t.getString(R.styleable.TitleLayout_rightText);
            rightImage = t.getResourceId(R.styleable.TitleLayout_rightImage, rightImage);
            rightSize = t.getDimensionPixelSize(R.styleable.TitleLayout_rightSize, Phone.dp2px(rightSize));
            rightTextSize = (int) (t.getDimension(R.styleable.TitleLayout_rightTextSize, Phone.sp2px(rightTextSize)) / getResources().getDisplayMetrics().scaledDensity + 0.5f);

            isLine = t.getBoolean(R.styleable.TitleLayout_isLine, false);
            isFillView = t.getBoolean(R.styleable.TitleLayout_isFillView, true);
        }
        init();


    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFillView() {
        return isFillView;
    }

    public void init() {
        setBackgroundColor(bjColor);
        if (isAddBack) {
            setBack(backRes, backSize);
        }
        setTitle(titleStr, titleSize);


        // A right image wins over right text. With neither, the text branch gets null and adds
        // nothing.
        if (rightImage != -1) setRight(rightImage, rightSize);
        else setRight(rightText, rightTextSize, rightSize);

        if (isLine) setBottomLine();
        if (isFillView) setFill();

    }

    /**
     * Shared id for the right view, whether it is text or an image, so either one can be found
     * with the same findViewById.
     */
    public static final int ivRightId = 584501;

    /**
     * 添加返回按钮
     * 默认点击事件为返回
     */
    public TitleLayout setBack(int backRes, int backSize) {
        // -1 leaves the bar without a back icon. Each call adds a new ImageView at child index 0,
        // so it is drawn beneath the other children.
        if (backRes == -1) return this;
        this.backRes = backRes;
        this.backSize = backSize;

        backView = new ImageView(getContext());
        LayoutParams lpBack = new LayoutParams(backSize, backSize);
        // With the 24dp default size, the 12dp top and bottom margins give a 48dp-tall row.
        lpBack.leftMargin = Phone.dp2px(10);
        lpBack.topMargin = Phone.dp2px(12);
        lpBack.bottomMargin = Phone.dp2px(12);
        backView.setLayoutParams(lpBack);
        backView.setId(R.id.ivBack);
        backView.setImageResource(backRes);
        backView.setBackgroundResource(R.drawable.ll_customer_selector);
        // Passing null installs the default handler, which finishes the activity through
        // AppManager.
        setBackClick(null);
        addView(backView, 0);
        ViewUtils.expendTouchArea(backView, 20);
        return this;
    }

    /**
     * 添加标题
     */
    public TitleLayout setTitle(String str) {
        return setTitle(str, titleSize);
    }

    /**
     * 添加标题
     */
    public TitleLayout setTitle(String str, int size) {
        // A null or blank string leaves the current title and size unchanged.
        if (str == null || str.trim().equals("")) return this;
        this.titleStr = str;
        this.titleSize = size;
        // The title view is created once and reused, so later calls only update its text, size and
        // layout parameters.
        if (titleView == null) {
            titleView = new TextView(getContext());
            addView(titleView);
        }
        titleView.setTextSize(size);
        titleView.setTextColor(titleColor);
        titleView.setId(R.id.tvTitle);
        titleView.setMaxEms(10);
        titleView.setLines(1);
        LayoutParams lpTitle = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Phone.dp2px(titleHeight));
        // The -1 here is RelativeLayout.TRUE. The title is centred across the whole bar,
        // independent of the side views; setMaxEms(10) and a single line limit how wide it gets.
        lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lpTitle.topMargin = Phone.dp2px(12);
        lpTitle.bottomMargin = Phone.dp2px(12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(str);
        titleView.setLayoutParams(lpTitle);
        return this;
    }

    /**
     * 添加右边文本
     * 默认事件为空
     */
    public TitleLayout setRight(String str, OnClickListener onClickListener) {
        setRight(str, rightTextSize, rightSize);
        return setRightClick(onClickListener);
    }

    /**
     * 添加右边文本
     * 默认事件为空
     */
    public TitleLayout setRight(String str, int rightTextSize, int rightSize) {
        // A null or blank string removes the current right view, whether text or image, and adds
        // nothing.
        if (str == null || str.trim().equals("")) {
            if (rightView != null) {
                removeView(rightView);
            }
            return this;
        }
        this.rightText = str;
        this.rightSize = rightSize;
        this.rightTextSize = rightTextSize;
        // A new view is created on every call. rightSize is its height, while its width wraps the
        // text.
        TextView textView = new TextView(getContext());
        textView.setTextColor(textColor);
        textView.setId(ivRightId);
        textView.setBackgroundResource(R.drawable.ll_customer_selector);
        LayoutParams lpRight = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rightSize);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lpRight.rightMargin = Phone.dp2px(10);
        lpRight.topMargin = Phone.dp2px(12);
        lpRight.bottomMargin = Phone.dp2px(12);
        textView.setTextSize(rightTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        textView.setLayoutParams(lpRight);
        rightView = textView;
        addView(textView);
        return this;
    }

    /**
     * 添加右边图片
     * 默认事件为空
     */
    public TitleLayout setRight(int rightImage, int rightSize) {
        // -1 adds nothing and keeps any existing right view.
        if (rightImage == -1) return this;
        this.rightImage = rightImage;
        this.rightSize = rightSize;

        ImageView ivRight = new ImageView(getContext());
        ivRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivRight.setId(ivRightId);
        // A square of rightSize pixels; FIT_CENTER keeps the image's aspect ratio.
        LayoutParams lpRight = new LayoutParams(rightSize, rightSize);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lpRight.rightMargin = Phone.dp2px(10);
        lpRight.topMargin = Phone.dp2px(12);
        lpRight.bottomMargin = Phone.dp2px(12);
        ivRight.setImageResource(rightImage);
        ivRight.setBackgroundResource(R.drawable.ll_customer_selector);
        ivRight.setLayoutParams(lpRight);
        rightView = ivRight;
        addView(ivRight);
        return this;
    }

    /**
     * 底边添加线
     */
    public TitleLayout setBottomLine() {

        lineView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // BELOW starts the one-pixel line after the back icon's bottom margin, which is the foot
        // of the 48dp row.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ivBack);
        lineView.setLayoutParams(layoutParams);
        lineView.setBackgroundColor(lineColor);
        addView(lineView);

        return this;
    }

    /**
     * 顶部填充
     */
    public TitleLayout setFill() {
        // Top padding equal to the status bar height pushes every child below that area, while the
        // background colour still fills it.
        setPadding(0, Phone.getStatusBarHeight(), 0, 0);
        return this;
    }

    /**
     * 返回按钮的点击事件
     */
    public TitleLayout setBackClick(OnClickListener onClickListener) {
        // backView must already exist, because it is used without a null check; setBack must have
        // run with a resource other than -1.
        if (onClickListener != null) backView.setOnClickListener(onClickListener);
        else backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        return this;
    }

    public TitleLayout setRightClick(OnClickListener onClickListener) {
        // Does nothing for a null listener or before any right view has been added, so call it
        // after setRight.
        if (onClickListener != null && rightView != null) rightView.setOnClickListener(onClickListener);
        return this;
    }


}
