/*
 * Lists lexicons loaded by the presenter and lets the user pick one, which is stored through
 * LexiconUtil before the screen closes. updateData starts a pull refresh whose onRefresh asks the
 * presenter to load, and nothing is paged. Each row shows a cover, a name and a unit count, and
 * marks the lexicon that was selected when the screen was created.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.lexicon.LexiconItem;
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.presenter.LexiconListPresenter;
import com.brilevia.french.utils.MyViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

/**
 * 课程选择列表
 */
public class LexiconSelectListActivity extends BaseListActivity<LexiconListPresenter, LexiconItem> {

    /**
     * Read once when the activity object is constructed, so the marked row reflects the selection
     * at that moment; a null value marks no row.
     */
    private LexiconItem lexiconItem = LexiconUtil.getInstance().getSelectedLexicon();

    @Override
    public View getLoadErrorView(String msg) {
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    protected void bindData(MyViewHolder h, int position, LexiconItem item) {
        h.image(R.id.ivCover, item.getHttp_cover()).text(R.id.tvTitle, item.getName());
        ShadowButton shadowButton = h.findViewById(R.id.tvUnitCount);
        // The label is the child count followed by a unit word, e.g. 5 becomes "5个单元".
        shadowButton.setText(item.getChild_num() + "个单元");
        ShadowButton btSelected = h.findViewById(R.id.btSelected);
        btSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lexiconItem != null) {
                    if (lexiconItem.getId() == item.getId()) {
                        Toast.makeText(LexiconSelectListActivity.this, "请勿重复选择!", Toast.LENGTH_SHORT).show();
                    }
                }
                LexiconUtil.getInstance().addSelectedLexicon(item);
                finish();
            }
        });

        // Both branches set text, text color and button color, so a reused row view never keeps
        // the styling of the row it showed before.
        if (lexiconItem != null && lexiconItem.getId() == item.getId()) {
            btSelected.setText("已选择");
            btSelected.setTextColor(getColor(R.color.hei3));
            btSelected.setUnpressedColor(getColor(R.color.gray9));
        } else {
            btSelected.setText("选择");
            btSelected.setTextColor(Color.WHITE);
            btSelected.setUnpressedColor(getColor(R.color.mainColor));
        }


    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void updateData() {
        // autoRefresh shows the refresh animation and triggers onRefresh, which calls p.load().
        srl.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout srl) {
        p.load();
    }

    @Override
    public void onLoadMore(RefreshLayout srl) {
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_lexicon_select;
    }

    @Override
    public void onItemClick(View itemView, LexiconItem item, int position) {
        LexiconUtil.getInstance().addSelectedLexicon(item);
        finish();
    }
}
