/*
 * Shows a full-screen, focusable popup containing a list backed by the supplied adapter. Touching
 * the popup's root view dismisses it. Item taps go to the listener set through
 * setOnItemClickListener, and getItem reads straight from the adapter by position.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilevia.french.R;
import com.brilevia.french.utils.MyAdapter;

public class ListWindowPopup<T> extends PopupWindow {
    private Context context;
    private View view;
    private ListView listView;
    private MyAdapter<T> adapter;
    /**
     * Holds a listener that arrives before the list view exists; init applies it when it builds
     * the list.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public ListWindowPopup(Context context, MyAdapter<T> adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        init();
    }

    public ListView getListView() {
        return listView;
    }

    public void init() {
        view = View.inflate(context, R.layout.window_area_code, null);
        // Returns false, so the touch that triggers dismiss is not consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input, including the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        listView = view.findViewById(R.id.listView);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        listView.setAdapter(adapter);

    }

    public T getItem(int position) {
        // The position has to be valid for the adapter's current data.
        return adapter.getItem(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Once init has run, the listener goes straight to the list view.
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        } else {
            itemClickListener = listener;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    @Override
    public void dismiss() {

        super.dismiss();
    }
}
