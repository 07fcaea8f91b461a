/*
 * A popup that lists stored translation records, each showing its source text over its
 * translation. The constructor builds the view and sets its size once. Each showAtAnchorView call
 * reloads every record and replaces the adapter before showing.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.brilevia.french.R;
import com.brilevia.french.bean.TranslateRecord;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.Phone;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import java.util.List;

public class TranslateRecordDialog extends EasyPopup {

    private ListView listView;
    private View view;
    private MyAdapter<TranslateRecord> adapter;

    public TranslateRecordDialog(Context context) {
        super(context);
        bindView();
    }

    public void bindView() {
        view = View.inflate(getContext(), R.layout.dialog_translate_record, null);
        setWidth(Phone.getWindowsWidth());
        // Fills the window width and the height left after the status bar and a 48dp band.
        setHeight(Phone.getWindowsHeight() - Phone.dp2px(48) - Phone.getStatusBarHeight());
        setContentView(view);
        setBackgroundDimEnable(true);
        // Outside touches do not dismiss the popup; the back icon wired below calls dismiss.
        setOutsideTouchable(false);
        setFocusable(true);

        listView = view.findViewById(R.id.listView);

        ViewUtils.expendTouchArea(view.findViewById(R.id.ivBack), 10);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAtAnchorView(@NonNull View anchorView, int vertGravity, int horizGravity, int x, int y) {
        // The records are queried on each show, so records saved since the last show appear. An
        // empty result gives an empty list.
        List<TranslateRecord> list = TranslateRecord.select().find(TranslateRecord.class);

        adapter = new MyAdapter<TranslateRecord>(R.layout.item_translate_record, list) {
            @Override
            public void bindView(ViewHolder holder, TranslateRecord obj) {
                holder.setText(R.id.tvText, obj.getText())
                        .setText(R.id.tvTranslate, obj.getTranslation());
            }
        };
        listView.setAdapter(adapter);
        super.showAtAnchorView(anchorView, vertGravity, horizGravity, x, y);
    }
}
