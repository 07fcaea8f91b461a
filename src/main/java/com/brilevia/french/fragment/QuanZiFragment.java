/*
 * Shows posts in two tabs, each a pull-to-refresh list, with paging and like toggling. Refresh and
 * load-more listeners call loadNewest or loadHandpickList on p with a page number. Results come
 * back through loadNewest, refreshNewest, loadHandpick and refreshHandpick, which append to or
 * replace the matching adapter's data and stop that list's spinner. The newestPage and
 * handpickPage counters are shared between the listeners and these callbacks. Like taps go to p
 * together with a list type, and the matching success callback updates the item in place and
 * redraws its like views.
 */
package com.brilevia.french.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.brilevia.french.R;
import com.brilevia.french.activity.QuanZiDetailsActivity;
import com.brilevia.french.activity.ReleaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.presenter.QuanZiPresenter;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.QuanZiView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.ScaleImage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuanZiFragment extends BaseFragment<QuanZiPresenter> implements QuanZiView {

    public static final String DATA = "DATA";

    String[] tabTitle = {"最新", "精选"};
    private View newestView, handpickView;
    private SmartRefreshLayout newestSrl, handpickSrl;
    private RecyclerView newestListView, handpickListView;
    /**
     * Image view ids, filled in order: the i-th non-empty URL goes into ids[i], so an item shows
     * at most four images.
     */
    private int[] ids = new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4};
    /**
     * Indexed by the count of non-empty image URLs, from 0 to 4. For example, an item with only
     * img1 and img3 set has two URLs and so uses item_quanzi2.
     */
    private int[] layoutIds = new int[]{R.layout.item_quanzi, R.layout.item_quanzi1, R.layout.item_quanzi2, R.layout.item_quanzi3, R.layout.item_quanzi4};

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page counters hold the last page loaded. Load-more requests page + 1, and a counter only
     * advances when the callback receives a non-empty list.
     */
    private int newestPage = 1;
    private int handpickPage = 1;
    private MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO> newestAdapter, handpickAdapter;

    @OnClick(R.id.ivEditText)
    public void openRelease() {
        ReleaseActivity.start();
    }

    private static int imagePad = Phone.dip2px(4f);

    /**
     * Builds an adapter whose view type is itself a layout resource id, so getItemLayoutId can
     * return the view type unchanged. The type argument is captured by the like click listener.
     */
    public MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO> getAdapter(int type) {
        return new MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO>() {

            @Override
            public int getItemViewType(int position) {
                QuanZiBean.QuanZiData.DataDTO item = getItem(position);
                String[] urls = deleteNullUrl(item.getImg1(), item.getImg2(), item.getImg3(), item.getImg4());
                // the view type is the layout chosen by the number of images
                return layoutIds[urls.length];
            }

            @Override
            protected void bindData(MyViewHolder holder, int position, QuanZiBean.QuanZiData.DataDTO item) {
                holder
                        .text(R.id.tvName, item.getUser_info().getNickname())
                        .text(R.id.tvDate, item.getCreate_time())
                        .text(R.id.tvContent, item.getMsg())
                        .text(R.id.tvCommentNum, item.getMessage_num())
                        .text(R.id.tvLikeNum, item.getLike())
                        .image(R.id.ivLike,item.getIs_like()==0?R.mipmap.icon_like_gray:R.mipmap.icon_like_yellow)
                        .click(R.id.ivLike, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A non-zero is_like counts as liked, so the tap cancels the like.
                                // The icon and count are not changed here; they change only in the
                                // success callbacks.
                                if (item.getIs_like() != 0) {
                                    p.cancelLike(item.getId(), type);
                                } else {
                                    p.like(item.getId(), type);
                                }
                            }
                        });

                // The lookup can return null, so a layout without ivAvatar is skipped. An empty
                // avatar URL loads the default user icon instead of a network request.
                ImageView view = holder.findViewById(R.id.ivAvatar);
                if (view != null) {
                    if (!TextUtils.isEmpty(item.getUser_info().getAvatar())) {
                        Glide
                                .with(view)
                                .load(new MyGlideUrl(item.getUser_info().getAvatar()))
                                .apply(new RequestOptions()
                                        .placeholder(R.color.loadViewUnColor)
                                        .error(R.mipmap.icon_user_un))
                                .into(view);
                    } else {
                        Glide
                                .with(view)
                                .load(R.mipmap.icon_user_un)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.loadViewUnColor))
                                .into(view);
                    }
                }

                // Recomputed the same way as in getItemViewType, so the number of URLs matches the
                // layout that was inflated. The loop runs at most four times, which is the length
                // of ids.
                String[] urls = deleteNullUrl(item.getImg1(), item.getImg2(), item.getImg3(), item.getImg4());
                for (int i = 0; i < urls.length; i++) {
                    ScaleImage scaleImage = holder.findViewById(ids[i]);
                    if (scaleImage != null && !TextUtils.isEmpty(urls[i])) {
                        Glide
                                .with(scaleImage)
                                .load(new MyGlideUrl(urls[i]))
                                .placeholder(R.color.loadViewUnColor)
                                .into(scaleImage);
                        // A final copy of i is needed for capture by the anonymous listener. The
                        // browser opens at the position within the compacted list: with only img2
                        // and img4 set, tapping the second image view opens index 1.
                        int finalI = i;
                        scaleImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<String> list = new ArrayList<>(Arrays.asList(urls));
                                ImageBrowse.openBrowse(scaleImage, list, finalI);
                            }
                        });
                    } else if (scaleImage != null) {
                        scaleImage.setImageResource(0);
                    }
                }

                // Tapping anywhere else on the row opens the detail screen for this item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuanZiDetailsActivity.start(item);
                    }
                });
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                // View types are layout ids taken from layoutIds, so they can be inflated
                // directly.
                return viewType;
            }
        };
    }

    /**
     * Keeps the URLs in their original order and drops both null and empty ones, because
     * TextUtils.isEmpty is true for either. The result length ranges from 0 up to the number of
     * arguments.
     */
    public static String[] deleteNullUrl(String... urls) {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }
        return list.toArray(new String[list.size()]);
    }


    @Override
    public void bindView() {
        setTopNavigationViewHeight();
        // Both pages are inflated from the same layout. Each page's recyclerView and srl are
        // therefore looked up on its own root view.
        newestView = View.inflate(getSuperActivity(), R.layout.item_list_view, null);
        handpickView = View.inflate(getSuperActivity(), R.layout.item_list_view, null);

        // The type value is passed to the presenter's like and cancelLike calls so it can tell
        // which list the item belongs to; NEWEST is used for the newest list and HANDPICK for the
        // handpicked list.
        newestAdapter = getAdapter(QuanZiPresenter.NEWEST);
        handpickAdapter = getAdapter(QuanZiPresenter.HANDPICK);

        newestListView = newestView.findViewById(R.id.recyclerView);
        newestListView.setAdapter(newestAdapter);
        ((SimpleItemAnimator) newestListView.getItemAnimator()).setSupportsChangeAnimations(false);
        newestListView.setLayoutManager(new LinearLayoutManager(getSuperActivity()));
        newestSrl = newestView.findViewById(R.id.srl);

        handpickListView = handpickView.findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) handpickListView.getItemAnimator()).setSupportsChangeAnimations(false);
        handpickListView.setLayoutManager(new LinearLayoutManager(getSuperActivity()));
        handpickListView.addItemDecoration(new DividerItemDecoration(
                getSuperActivity(), DividerItemDecoration.VERTICAL, 2, Color.parseColor("#EEEEEE")));

        newestListView.addItemDecoration(new DividerItemDecoration(
                getSuperActivity(), DividerItemDecoration.VERTICAL, 2, Color.parseColor("#EEEEEE")));

        handpickListView.setAdapter(handpickAdapter);
        handpickSrl = handpickView.findViewById(R.id.srl);

        newestSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only asks for the next page without touching the counter. loadNewest increments
                // newestPage once data actually arrives, so a failed or empty load leaves it where
                // it was.
                QuanZiFragment.this.p.loadNewest(newestPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter is reset before the request, so a refresh always starts again from
                // page 1.
                newestPage = 1;
                QuanZiFragment.this.p.loadNewest(newestPage);
            }
        });

        handpickSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                QuanZiFragment.this.p.loadHandpickList(handpickPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                handpickPage = 1;
                QuanZiFragment.this.p.loadHandpickList(handpickPage);
            }
        });
        // Two fixed pages: position 0 is the newest list and any other position is the handpicked
        // list. instantiateItem returns the view itself, which is why isViewFromObject can compare
        // by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(position == 0 ? newestView : handpickView);
                return position == 0 ? newestView : handpickView;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(position == 0 ? newestView : handpickView);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });
        // The tabs take their labels from getPageTitle, that is, from tabTitle by position.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A list's first load happens when its tab is selected while its adapter is empty.
                // autoRefresh runs that list's onRefresh, which requests page 1.
                if (position == 1 && handpickAdapter.getItemCount() == 0) {
                    handpickSrl.autoRefresh();
                } else if (position == 0 && newestAdapter.getItemCount() == 0) {
                    newestSrl.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void updateData() {
        // Reloads only the tab that is showing, using that tab's current page counter.
        if (viewPager.getCurrentItem() == 0) {
            p.loadNewest(newestPage);
        } else {
            p.loadHandpickList(handpickPage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quanzi;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void loadNewest(List<QuanZiBean.QuanZiData.DataDTO> data) {
        // An empty or null result leaves the data and newestPage unchanged, but the load-more
        // spinner is still finished so it does not keep spinning.
        if (data == null || data.size() == 0) {

        } else {
            newestAdapter.loadMore(data);
            newestPage++;
        }
        newestSrl.finishLoadMore();
    }

    @Override
    public void refreshNewest(List<QuanZiBean.QuanZiData.DataDTO> data) {
        if (data == null || data.size() == 0) {

        } else {
            // A non-empty refresh replaces the list and resets paging. For example, after this,
            // load-more asks for page 2.
            newestPage = 1;
            newestAdapter.refresh(data);
        }
        newestSrl.finishRefresh();
    }

    @Override
    public void loadHandpick(List<QuanZiBean.QuanZiData.DataDTO> data) {
        if (data == null || data.size() == 0) {

        } else {
            // Mirrors loadNewest for the handpicked list: the counter advances only on a non-empty
            // page.
            handpickPage++;
            handpickAdapter.loadMore(data);
        }
        handpickSrl.finishLoadMore();
    }

    @Override
    public void refreshHandpick(List<QuanZiBean.QuanZiData.DataDTO> data) {
        if (data == null || data.size() == 0) {

        } else {
            // As with refreshNewest, an empty refresh keeps the old rows on screen and only stops
            // the spinner.
            handpickPage = 1;
            handpickAdapter.refresh(data);
        }
        handpickSrl.finishRefresh();
    }

    /**
     * Linear search by post id that returns the first match, or -1 when the item is no longer in
     * the list. That can happen if a refresh replaced the data before the like response arrived.
     */
    public int getItemIndex(List<QuanZiBean.QuanZiData.DataDTO> data,int id){
        for (int i=0;i< data.size();i++) {
            if (data.get(i).getId()==id) {
               return i;
            }
        }
        return -1;
    }

    /**
     * Updates the model in place, increasing the count and setting is_like to 1. It then redraws
     * only ivLike and tvLikeNum for that row, so the next tap sends cancelLike.
     */
    @Override
    public void likeNewestSucceed(int id) {
        int itemIndex = getItemIndex(newestAdapter.getData(), id);
        if (itemIndex==-1)return;
        QuanZiBean.QuanZiData.DataDTO item = newestAdapter.getData().get(itemIndex);
        item.addLikeNum();
        item.setIs_like(1);
        newestAdapter.refreshView(itemIndex,item,R.id.ivLike,R.id.tvLikeNum);
    }

    /**
     * Reverses likeNewestSucceed: it decreases the count through diminishing and sets is_like to
     * 0, so the next tap sends like again.
     */
    @Override
    public void cancelNewestLikeSucceed(int id) {
        int itemIndex = getItemIndex(newestAdapter.getData(), id);
        if (itemIndex==-1)return;
        QuanZiBean.QuanZiData.DataDTO item = newestAdapter.getData().get(itemIndex);
        item.diminishing();
        item.setIs_like(0);
        newestAdapter.refreshView(itemIndex,item,R.id.ivLike,R.id.tvLikeNum);
    }

    /**
     * Same update as likeNewestSucceed, applied to the handpicked adapter. The same post id may
     * also appear in the newest list, and that list is not touched here.
     */
    @Override
    public void likeHandpickSucceed(int id) {
        int itemIndex = getItemIndex(handpickAdapter.getData(), id);
        if (itemIndex==-1)return;
        QuanZiBean.QuanZiData.DataDTO item = handpickAdapter.getData().get(itemIndex);
        item.addLikeNum();
        item.setIs_like(1);
        handpickAdapter.refreshView(itemIndex,item,R.id.ivLike,R.id.tvLikeNum);
    }

    /**
     * Same as cancelNewestLikeSucceed, but for the handpicked list only.
     */
    @Override
    public void cancelHandpickLikeSucceed(int id) {
        int itemIndex = getItemIndex(handpickAdapter.getData(), id);
        if (itemIndex==-1)return;
        QuanZiBean.QuanZiData.DataDTO item = handpickAdapter.getData().get(itemIndex);
        item.diminishing();
        item.setIs_like(0);
        handpickAdapter.refreshView(itemIndex,item,R.id.ivLike,R.id.tvLikeNum);
    }

}
