/*
 * Lists the word records of one familiarity level, or with familiarity -1 the collected words, and
 * opens the learning screen for a tapped word. The familiarity is fixed at construction. Refresh
 * and load-more call the presenter with (familiarity, 1) normally and with (1, 3) for -1.
 */
package com.brilevia.french.fragment;

import android.view.View;

import com.brilevia.french.R;
import com.brilevia.french.activity.LearnFirstWordActivity;
import com.brilevia.french.base.BaseListFragment;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.WordRecordListPresenter;
import com.brilevia.french.utils.MyViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * One tab of the word book: the user's words of one familiarity, or the collected ones for -1,
 * paged.
 */
public class WordRecordListFragment extends BaseListFragment<WordRecordListPresenter, WordRecordItem> {
    private final int familiarity;

    public WordRecordListFragment(int familiarity) {
        this.familiarity = familiarity;
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Turns on load-more paging, which onLoadMore answers.
        srl.setOnLoadMoreListener(this);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_word;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordRecordItem item) {
        holder.text(R.id.tvWord, "" + item.getLetter_info().getWord())
                .text(R.id.tvDesc, item.getLetter_info().getNote());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (familiarity != -1) p.loadWordRecordList(familiarity, 1);
        else p.loadWordRecordList(1, 3);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (familiarity != -1) p.loadMoreWordRecordList(familiarity, 1);
        else p.loadMoreWordRecordList(1, 3);
    }

    @Override
    public void onItemClick(View itemView, WordRecordItem item, int position) {
        // Type 3 records are the ones the -1 tab asks for, so the word is marked as collected
        // before it opens. Its familiarity is copied from the record, so the learning screen gets
        // it along with the lexicon and unit ids.
        if (item.getType() == 3) {
            item.getLetter_info().setCollection(true);
        }
        item.getLetter_info().setFamiliarity(item.getFamiliarity());
        LearnFirstWordActivity.start(item.getLetter_info(), item.getLexiconId(), item.getUnitId());
    }
}
