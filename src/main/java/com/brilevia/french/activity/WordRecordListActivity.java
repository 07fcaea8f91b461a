/*
 * Shows a paged list of word records filtered by one of four tabs, which are cards in a row, and
 * hands all loading to WordRecordListPresenter. bindView reads the starting tab from the "data"
 * extra, styles the cards so only the selected one is highlighted, and attaches click handlers.
 * Each click moves the highlight, records the new index and triggers a refresh. Refresh and
 * load-more both turn the current index into presenter arguments: tabs 0 to 2 go through
 * familiarities, and tab 3 uses fixed values. Tapping an item copies its familiarity, plus a
 * collection flag for type 3, onto its word info before opening LearnFirstWordActivity.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.WordRecordListPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class WordRecordListActivity extends BaseListActivity<WordRecordListPresenter, WordRecordItem> {

    @BindView(R.id.tabLayout)
    XUILinearLayout tabLayout;
    /**
     * Familiarity sent for tabs 0, 1 and 2 in that order, so index 1 requests familiarity 2. Tab 3
     * has no slot here, which is why the load methods branch on index 3.
     */
    private int[] familiarities = {3,2,1};
    /**
     * Selected tab, 0 to 3. It is set from the intent in bindView and by each card click, and read
     * by onRefresh and onLoadMore.
     */
    private int index = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_word_record_list;
    }
    @Override
    public View getLoadErrorView(String errorMessage) {
        TextView textView = new TextView(WordRecordListActivity.this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    public void bindView() {
        super.bindView();
        // A missing extra gives tab 0.
        index = getIntent().getIntExtra("data",0);
        // Registers this activity for load-more callbacks, which arrive in onLoadMore.
        srl.setOnLoadMoreListener(this);
        // Cards 1 to 3 are flattened to a transparent background with no elevation. Card 0 is left
        // as inflated and is only reset below when another tab starts selected.
        for (int i=1;i<4;i++){
            CardView cardView= (CardView) tabLayout.getChildAt(i);
            cardView.setCardBackgroundColor(this.getColor(R.color.transparent));
            cardView.setCardElevation(0);
        }
        // For a non-zero start tab, card 0 is unstyled and the chosen card gets white text, a
        // mainColor background and 1dp elevation, the same look a click applies.
        if (index!=0){
            CardView cardView= (CardView) tabLayout.getChildAt(0);
            TextView textView = (TextView) cardView.getChildAt(0);
            cardView.setCardBackgroundColor(this.getColor(R.color.transparent));
            cardView.setCardElevation(0);
            textView.setTextColor(this.getColor(R.color.black));

            CardView selectedCard= (CardView) tabLayout.getChildAt(index);
            TextView selectedText = (TextView) selectedCard.getChildAt(0);
            selectedText.setTextColor(this.getColor(R.color.white));
            selectedCard.setCardBackgroundColor(this.getColor(R.color.mainColor));
            selectedCard.setCardElevation(Phone.dp2px(1));
            selectedCard.setCardBackgroundColor(this.getColor(R.color.mainColor));
        }

        for (int i=0;i<4;i++){
            CardView cardView= (CardView) tabLayout.getChildAt(i);
            TextView textView = (TextView) cardView.getChildAt(0);
            // Copy of i that the anonymous listener can capture as its tab index.
            int finalI = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while a refresh or page load is running, so the index
                    // cannot change under a request in progress.
                    if (srl.isRefreshing()||srl.isLoading()){
                        return;
                    }
                    // The card at the old index is unstyled before this one is highlighted.
                    // Clicking the selected card unstyles and restyles it, and still refreshes.
                    CardView previousCard= (CardView) tabLayout.getChildAt(index);
                    TextView previousText = (TextView) previousCard.getChildAt(0);
                    previousCard.setCardBackgroundColor(WordRecordListActivity.this.getColor(R.color.transparent));
                    previousCard.setCardElevation(0);
                    previousText.setTextColor(WordRecordListActivity.this.getColor(R.color.black));
                    textView.setTextColor(WordRecordListActivity.this.getColor(R.color.white));
                    cardView.setCardBackgroundColor(WordRecordListActivity.this.getColor(R.color.mainColor));
                    cardView.setCardElevation(Phone.dp2px(1));
                    index = finalI;
                    // autoRefresh leads to onRefresh, which reads the index set just above.
                    WordRecordListActivity.this.srl.autoRefresh();
                    cardView.setCardBackgroundColor(WordRecordListActivity.this.getColor(R.color.mainColor));
                }
            });
        }

    }



    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_word;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordRecordItem item) {
        // Concatenating with "" turns the word into a string, so a null word shows as "null".
        holder.text(R.id.tvWord,""+item.getLetter_info().getWord())
            .text(R.id.tvDesc,item.getLetter_info().getNote());
    }

    @Override
    public void updateData() {
        // Each call starts a pull-to-refresh, which reloads the current tab through onRefresh.
        srl.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Tab 3 has no entry in familiarities; it always asks for familiarity 1 with the second
        // argument 3, while tabs 0 to 2 pass 1.
        if (index!=3)
        p.loadMoreWordRecordList(familiarities[index],1);
        else
            p.loadMoreWordRecordList(1,3);
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same mapping as onLoadMore. Index 0 asks for (3, 1), index 2 for (1, 1), and index 3 for
        // (1, 3).
        if (index!=3)
        p.loadWordRecordList(familiarities[index],1);
        else
            p.loadWordRecordList(1,3);
    }

    @Override
    public void onItemClick(View itemView, WordRecordItem item, int position) {
        // Type 3 records are marked as collected on their word info before it is opened.
        if (item.getType()==3){
            item.getLetter_info().setCollection(true);
        }
        item.getLetter_info().setFamiliarity(item.getFamiliarity());
        // Opens the word with the lexicon and unit ids taken from the record.
        LearnFirstWordActivity.start(item.getLetter_info(),item.getLexiconId(),item.getUnitId());
    }

    /**
     * tab is the starting tab index, 0 to 3; the intent is built from the current activity in
     * AppManager.
     */
    public static void start(int tab){
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), WordRecordListActivity.class);
        intent.putExtra("data", tab);
        AppManager.getAppManager().start(intent);
    }
}
