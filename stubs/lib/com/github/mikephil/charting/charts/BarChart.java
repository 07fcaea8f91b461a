/* Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain, static bar chart. Its x range spans the bars (plus half a bar width each side), its y
 * range runs from 0 (or the lowest negative value) to the highest value plus 10%; both y axes
 * show that same range. onDraw lays out the axes' labels around the content rectangle, draws the
 * axes, then hands the data to mRenderer: drawData, then drawValues.
 * <p>
 * Subclasses swap the renderer in init(), after super.init():
 * {@code mRenderer = new MyRenderer(this, mAnimator, mViewPortHandler);}
 */
public class BarChart extends View implements BarDataProvider {
    private static final float AXIS_TEXT_SIZE_DP = 10f;

    protected BarChartRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;

    private BarData mData;
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private Description mDescription;
    private Legend mLegend;
    private Transformer mTransformer;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Paint mGridBackgroundPaint;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Called once by every constructor; creates the chart's parts and its renderer. */
    protected void init() {
        Utils.init(getContext());
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mDescription = new Description();
        // The legend is created only so that callers can configure it: onDraw never draws it,
        // unlike MPAndroidChart, which draws an enabled legend.
        mLegend = new Legend();
        mTransformer = new Transformer(mViewPortHandler);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.convertDpToPixel(AXIS_TEXT_SIZE_DP));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Call after changing the data sets of the chart's data. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            // Only the renderer's buffers are rebuilt here; the axis ranges and content offsets
            // that MPAndroidChart works out when notified are recomputed by this stub on every
            // onDraw.
            mRenderer.initBuffers();
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Whether to fill the content rectangle in light grey behind the bars. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Whether to draw a frame around the content rectangle. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBar() {
        return mDrawValueAboveBar;
    }

    /** The stand-in chart shows all its data at once and does not react to touch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The stand-in chart shows all its data at once, so there is nothing to drag to. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The stand-in chart shows all its data at once and does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Both axes share one value range, so there is one transformer. */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mTransformer;
    }

    /** The stand-in chart never inverts an axis. */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    /** The stand-in chart draws no bar shadows. */
    @Override
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float halfBar = mData.getBarWidth() / 2f;
        float xMin = mData.getXMin() - halfBar;
        float xMax = mData.getXMax() + halfBar;
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float yRange = yMax - yMin;
        yMax += yRange * 0.1f;
        if (yMin < 0f) {
            yMin -= yRange * 0.1f;
        }
        float[] xLabels = labelValues(xMin, xMax, mXAxis.getLabelCount());
        // Both y axes get labels from the left axis's label count, so a count set on the right
        // axis is not used, unlike MPAndroidChart, where each axis computes its own labels.
        float[] yLabels = labelValues(yMin, yMax, mAxisLeft.getLabelCount());

        // Room around the content for the labels.
        float padding = Utils.convertDpToPixel(10f);
        float labelOffset = Utils.convertDpToPixel(5f);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float left = padding;
        float right = padding;
        float top = padding;
        float bottom = padding;
        if (showsLabels(mAxisLeft)) {
            left += widestLabel(mAxisLeft, yLabels) + labelOffset;
        }
        if (showsLabels(mAxisRight)) {
            right += widestLabel(mAxisRight, yLabels) + labelOffset;
        }
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (showsLabels(mXAxis)) {
            if (xAtBottom) {
                bottom += textHeight + labelOffset;
            } else {
                top += textHeight + labelOffset;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mTransformer.prepareMatrix(xMin, xMax - xMin, yMin, yMax - yMin);
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawXAxis(canvas, xLabels, xAtBottom, labelOffset);
        drawYAxis(canvas, mAxisLeft, yLabels, true, labelOffset);
        drawYAxis(canvas, mAxisRight, yLabels, false, labelOffset);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled()) {
            float zero = pixel(0f, 0f)[1];
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, zero, content.right, zero, mLinePaint);
        }

        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);

        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            canvas.drawRect(content, mLinePaint);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - padding, getHeight() - padding, mTextPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] labels, boolean atBottom, float labelOffset) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float axisY = atBottom ? content.bottom : content.top;
        if (mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(Color.LTGRAY);
            for (float value : labels) {
                float x = pixel(value, 0f)[0];
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, axisY, content.right, axisY, mLinePaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = atBottom ? axisY + labelOffset - mTextPaint.ascent() : axisY - labelOffset - mTextPaint.descent();
            for (float value : labels) {
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), pixel(value, 0f)[0], baseline, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, boolean leftSide, float labelOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float axisX = leftSide ? content.left : content.right;
        if (axis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(Color.LTGRAY);
            for (float value : labels) {
                float y = pixel(0f, value)[1];
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(axisX, content.top, axisX, content.bottom, mLinePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? axisX - labelOffset : axisX + labelOffset;
            float centre = (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (float value : labels) {
                canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, pixel(0f, value)[1] - centre, mTextPaint);
            }
        }
    }

    private float[] pixel(float x, float y) {
        float[] point = {x, y};
        mTransformer.pointValuesToPixel(point);
        return point;
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(AxisBase axis, float[] labels) {
        float widest = 0f;
        for (float value : labels) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return widest;
    }

    /**
     * Label positions inside [min, max], at multiples of a round step (1, 2 or 5 times a power of
     * ten) chosen so that about count labels fit.
     */
    private static float[] labelValues(float min, float max, int count) {
        double range = max - min;
        if (count <= 0 || range <= 0) {
            return new float[0];
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
