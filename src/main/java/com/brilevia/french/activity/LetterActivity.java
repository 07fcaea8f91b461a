/*
 * Shows a two-page pager under tabs: a five-column grid of letters, where a tap highlights the
 * letter and plays its voice file, and a refreshable list of common words, where a tap only
 * highlights the row. Both page views are built once in bindView and reused by the pager adapter,
 * which asks for data when a page is created while its adapter is still empty. The presenter
 * answers through the LetterView callbacks. Grid data replaces the grid, and list data is either
 * appended or replaces the list, ending the matching load-more or refresh state. The two selected
 * indexes live in fields that each adapter's binding code compares with the position.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.LetterGridBean;
import com.brilevia.french.bean.LetterListBean;
import com.brilevia.french.presenter.LetterPresenter;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.SystemConst;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.LetterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.io.IOException;
import java.util.List;

/**
 * 字母表
 */
public class LetterActivity extends BaseActivity<LetterPresenter> implements LetterView, OnRefreshLoadMoreListener {

    private MyAdapter<LetterGridBean.LetterGridData> gridAdapter;
    private MyBaseRecyclerAdapter<LetterListBean.LetterListData> listAdapter;
    private GridView gridView;
    private RecyclerView listView;
    private SmartRefreshLayout srl;
    /**
     * -1 means nothing is selected, so no row matches until the first tap.
     */
    private int listSelectIndex = -1;
    private int gridSelectIndex = -1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabSegment tabLayout;

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @Override
    public void bindView() {
        setTopNavigationViewHeight();

        gridAdapter = new MyAdapter<LetterGridBean.LetterGridData>(R.layout.item_letter_list) {
            @Override
            public void bindView(ViewHolder viewHolder, LetterGridBean.LetterGridData letter) {
                // tv1 shows the word followed by SystemConst.change of it; tv2 shows the same
                // converted text in brackets.
                viewHolder.setText(R.id.tv1, letter.getWord() + " " + SystemConst.change(letter.getWord()))
                        .setText(R.id.tv2, "[ " + SystemConst.change(letter.getWord()) + " ]");
                // Both branches set colours and background, because cells are reused and would
                // otherwise keep the look of the item they showed before.
                if (gridSelectIndex == viewHolder.getItemPosition()) {
                    viewHolder.setTextColor(R.id.tv1, Color.WHITE)
                            .setTextColor(R.id.tv2, Color.WHITE);
                    viewHolder.getItemView().setBackgroundResource(R.drawable.bj_letter_grid_selected);
                } else {
                    viewHolder.setTextColor(R.id.tv1, getColor(R.color.blue))
                            .setTextColor(R.id.tv2, getColor(R.color.hei14));
                    viewHolder.getItemView().setBackgroundResource(R.drawable.bj_zimu_item);
                }
            }
        };

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView = new GridView(this);
        gridView.setNumColumns(5);
        // Padding is given in raw pixels, while the vertical spacing is converted from 10 dp.
        gridView.setPadding(20, 0, 20, 0);
        gridView.setVerticalSpacing(Phone.dip2px(10));
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged rebinds every cell so the old highlight goes away. A failed
                // playback is only logged, and the highlight still moves.
                gridSelectIndex = position;
                gridAdapter.notifyDataSetChanged();
                try {
                    VideoManager.getInstance().start(gridAdapter.getItem(position).getVoice_file());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        gridView.setLayoutParams(lp);

        // The inflated layout must hold a RecyclerView with id recyclerView. This activity handles
        // both its refresh and load-more gestures.
        srl = (SmartRefreshLayout) View.inflate(this, R.layout.item_list_view, null);
        srl.setOnRefreshLoadMoreListener(this);
        listView = srl.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MyBaseRecyclerAdapter<LetterListBean.LetterListData>() {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_letter_grid;
            }

            @Override
            protected void bindData(MyViewHolder holder, int position, LetterListBean.LetterListData item) {
                holder.text(R.id.tvTranslation, item.getOriginal())
                        .text(R.id.tvChinese, item.getChinese());
                // Rows are highlighted by position only, so the highlight stays at the same index
                // after the list is refreshed or extended.
                if (listSelectIndex == position) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#E4EEFF"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
                }
            }
        };
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LetterListBean.LetterListData>() {
            @Override
            public void onItemClick(View itemView, LetterListBean.LetterListData data, int position) {
                // Unlike the grid, a tap on a list row only moves the highlight and plays no
                // sound.
                listSelectIndex = position;
                listAdapter.notifyDataSetChanged();
            }
        });

        tabLayout.addTab(new TabSegment.Tab("字母表"));
        tabLayout.addTab(new TabSegment.Tab("常用词汇"));
        tabLayout.setMode(0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Page 0 asks for grid data only while the grid is empty, so recreating the page
                // later does not reload it.
                if (position == 0) {
                    container.addView(gridView);
                    if (gridAdapter.getCount() == 0) {
                        p.loadGrid();
                    }
                    return gridView;
                } else {
                    if (listAdapter.getItemCount() == 0) {
                        // autoRefresh leads to onRefresh and so to p.refreshList; it runs only
                        // while the list is still empty.
                        srl.autoRefresh();
                    }
                    container.addView(srl);
                    return srl;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The same two views are removed and later added again, so their loaded data and
                // selection survive the pager dropping a page.
                container.removeView(position == 0 ? gridView : srl);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is enough to match
                // them.
                return object == view;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "字母表" : "常用词汇";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    public void loadGridData(List<LetterGridBean.LetterGridData> letterGridData) {
        // Replaces every grid item with the new data.
        gridAdapter.updateAll(letterGridData);
    }

    @Override
    public void loadListData(List<LetterListBean.LetterListData> letterListBeans) {
        // Appends the new rows and ends the load-more state that onLoadMore started.
        listAdapter.loadMore(letterListBeans);
        srl.finishLoadMore();
    }

    @Override
    public void refreshListData(List<LetterListBean.LetterListData> letterListBeans) {
        // Replaces the whole list and ends the refresh state, whether the refresh came from a pull
        // or from autoRefresh.
        listAdapter.refresh(letterListBeans);
        srl.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The presenter answers through loadListData.
        p.loadList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The presenter answers through refreshListData.
        p.refreshList();
    }

    /**
     * Left empty, because loading is driven by the pager adapter when each page is created.
     */
    @Override
    public void updateData() {

    }
}
