/* Stand-in for XUI's EasyPopup (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.popupwindow.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow wrapper that shows itself placed against an anchor view and can dim the window
 * behind it while showing.
 * Vertical gravity: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned.
 * Horizontal gravity: 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned.
 */
public class EasyPopup {

    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private boolean backgroundDim;

    public EasyPopup(Context context) {
        this.context = context;
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Context getContext() {
        return context;
    }

    public EasyPopup setContentView(View view) {
        popupWindow.setContentView(view);
        return this;
    }

    public EasyPopup setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public EasyPopup setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dim) {
        backgroundDim = dim;
        return this;
    }

    /**
     * The popup is built as the setters run, so this only hands it back.
     */
    public EasyPopup createPopup() {
        return this;
    }

    public void showAtAnchorView(View anchorView, int vertGravity, int horizGravity, int x, int y) {
        final ViewGroup root = (ViewGroup) anchorView.getRootView();
        View content = popupWindow.getContentView();
        content.measure(measureSpec(popupWindow.getWidth(), root.getWidth()),
                measureSpec(popupWindow.getHeight(), root.getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        x += offset(horizGravity, location[0], anchorView.getWidth(), width);
        y += offset(vertGravity, location[1], anchorView.getHeight(), height);

        if (backgroundDim) {
            final ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha(178);
            root.getOverlay().add(dim);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    root.getOverlay().remove(dim);
                }
            });
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static int measureSpec(int size, int parentSize) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Start of a popup of the given size placed against an anchor at start with the given size.
     */
    private static int offset(int gravity, int start, int anchorSize, int size) {
        switch (gravity) {
            case 1:
                return start - size;
            case 2:
                return start + anchorSize;
            case 3:
                return start;
            case 4:
                return start + anchorSize - size;
            default:
                return start + (anchorSize - size) / 2;
        }
    }
}
