/*
 * Shows a full-screen popup listing area codes, each row bound to its area and code text. The
 * constructor builds the adapter and then runs init, which inflates the layout, sizes the window
 * and attaches the adapter, so the list exists once construction returns. A click listener set
 * before the list exists is kept and applied by init. getItem maps a clicked position back to its
 * AreaCode.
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
import com.brilevia.french.bean.AreaCodeBean;
import com.brilevia.french.utils.MyAdapter;

import java.util.List;

public class AreaCodeWindow extends PopupWindow {
    private View view;
    private Context context;
    private ListView listView;

    private MyAdapter<AreaCodeBean.AreaCode> areaCodeMyAdapter;

    public AreaCodeWindow(Context context, List<AreaCodeBean.AreaCode> areaCodes) {
        super(context);
        this.context = context;
        // The adapter has to exist before init runs, because init attaches it to the list.
        areaCodeMyAdapter = new MyAdapter<AreaCodeBean.AreaCode>(
                R.layout.item_area_code, areaCodes) {
            @Override
            public void bindView(ViewHolder holder, AreaCodeBean.AreaCode obj) {
                holder.setText(R.id.tvArea, obj.area)
                        .setText(R.id.tvCode, obj.code);
            }
        };
        init();
    }

    public void init() {
        view = View.inflate(context, R.layout.window_area_code, null);
        // Any touch the root layout itself receives dismisses the popup; returning false leaves
        // the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        listView = view.findViewById(R.id.listView);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        listView.setAdapter(areaCodeMyAdapter);
    }

    public AreaCodeBean.AreaCode getItem(int position) {
        return areaCodeMyAdapter.getItem(position);
    }

    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Attaches the listener to the list directly when the list exists; otherwise stores it for
     * init to apply.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        } else {
            this.itemClickListener = listener;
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
