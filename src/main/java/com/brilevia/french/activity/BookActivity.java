/*
 * Shows reading categories, each as a titled three-column grid of reading covers. updateData asks
 * the presenter for the categories. loadBookClassSucceed builds one section per category and then
 * asks for each category's readings, and loadBookSucceed fills the matching grid when they arrive.
 * A section is joined to its later result only through the lists map keyed by category id, so a
 * result for an id not in the map is dropped.
 */
package com.brilevia.french.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.BookBean;
import com.brilevia.french.bean.BookClassBean;
import com.brilevia.french.presenter.BookPresenter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.view.BookView;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Bookshelf: every reading category with its readings; a reading opens ReadActivity.
 */
public class BookActivity extends BaseActivity<BookPresenter> implements BookView {

    /**
     * Holds the category sections; it is emptied and refilled on every category load.
     */
    private LinearLayout layoutCates;
    /**
     * The readings list of each category shown, by category id.
     */
    private final SparseArray<RecyclerView> lists = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void bindView() {
        ((TitleLayout) findViewById(R.id.titleLayout)).setTitle(getIntent().getStringExtra("title"));
        layoutCates = findViewById(R.id.layoutCates);
    }

    @Override
    public void updateData() {
        p.loadBookClass();
    }

    @Override
    public void loadBookClassSucceed(List<BookClassBean.BookClassData.item> list) {
        // Clearing both the views and the map first means a repeated load replaces the sections
        // instead of appending to them, and late readings for old categories find no grid.
        layoutCates.removeAllViews();
        lists.clear();
        for (BookClassBean.BookClassData.item cate : list) {
            View view = View.inflate(this, R.layout.item_book_cate, null);
            ((TextView) view.findViewById(R.id.tvName)).setText(cate.getName());
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The grid is registered before loadBook is called, so the answer for this id finds
            // it; two categories with the same id would leave only the later grid in the map.
            lists.put(cate.getId(), recyclerView);
            layoutCates.addView(view);
            p.loadBook(cate.getId());
        }
    }

    @Override
    public void loadBookSucceed(List<BookBean.BookDataBean.BookMessage> list, int type) {
        // type carries the category id that was passed to loadBook; for example, readings for id 7
        // land in the grid stored under key 7.
        RecyclerView recyclerView = lists.get(type);
        if (recyclerView == null) {
            return;
        }
        // A new adapter is built for each response and replaces whatever the grid showed before.
        recyclerView.setAdapter(new BaseRecyclerAdapter<BookBean.BookDataBean.BookMessage>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, BookBean.BookDataBean.BookMessage item) {
                ImageView ivContent = holder.getImageView(R.id.ivContent);
                Glide.with(ivContent).load(new MyGlideUrl(item.getCover())).into(ivContent);
                holder.getTextView(R.id.tvTitle).setText(item.getTitle());
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_read;
            }
        }.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<BookBean.BookDataBean.BookMessage>() {
            @Override
            public void onItemClick(View itemView, BookBean.BookDataBean.BookMessage item, int position) {
                // The read time is passed only for readings already read; unread ones get an empty
                // string.
                ReadActivity.start(item.getId(), item.isIs_read(), item.isIs_read() ? item.getRead_time() : "");
            }
        }));
    }
}
