/*
 * Shows the signed-in user's posts in a RecyclerView under a profile header, with pull-to-refresh
 * and load-more handed to the presenter p. Results come back through the MyQuanView callbacks:
 * refreshList replaces the list, loadList appends to it, and like/cancelLike patch one row. Index
 * 0 of the adapter's list is always a null entry, and the header layout is drawn there. Each post
 * row uses a layout chosen by how many of its four image URLs are non-empty. As the list scrolls,
 * the title bar's background fades in, and a result from another activity can flag the list for
 * one re-fetch.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.MyQuanPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.MyQuanView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.ScaleImage;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*我的圈子*/
public class MyQuanZiActivity extends BaseActivity<MyQuanPresenter> implements MyQuanView, OnRefreshLoadMoreListener {
    /**
     * Its list always holds a null at index 0 for the header. The null is added once in bindView
     * and put back on each refresh, so every data index starts at 1.
     */
    private MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO> adapter;
    /**
     * Running sum of every dy reported to the scroll listener, which gives the list's total
     * vertical scroll since the activity was created.
     */
    private int countDy;
    /**
     * Header image, captured when position 0 is bound. The scroll listener uses its bottom edge to
     * place the point where the fade starts.
     */
    private ImageView ivTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    /**
     * Set from an activity result and consumed by updateData, so each returned "isUpdate" flag
     * triggers at most one re-fetch.
     */
    private boolean isUpdate = false;

    @OnClick(R.id.linear)
    public void openRelease() {
        ReleaseActivity.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set on the window, so both calls
        // come ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView() {
        adapter = getAdapter();
        // Placeholder so that position 0 shows the header layout even before the first page of
        // posts arrives.
        adapter.add(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#EEEEEE")));
        srl.setOnRefreshLoadMoreListener(this);
        // Title alpha runs from 0 to 255 while the scroll goes from (ivTop bottom − title height)
        // to ivTop bottom. For example, with h=100 and bottom=500, countDy=450 gives
        // (450−400)*255/100 = 127. At 400 or less it is clamped to 0, and at 500 or more to 255.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                countDy += dy;
                int h = titleLayout.getHeight();
                // Before layout the title height is 0, which would make the division fail, so the
                // fade is skipped until it has a size.
                if (h > 0) {
                    int alpha = (countDy - (ivTop.getBottom() - h)) * 255 / h;
                    if (alpha < 0) {
                        alpha = 0;
                    } else if (alpha > 255) {
                        alpha = 255;
                    }
                    titleLayout.getBackground().setAlpha(alpha);
                }
            }
        });
        p.refreshList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        p.loadList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        p.refreshList();
    }

    @Override
    public void loadList(QuanZiBean.QuanZiData data) {
        // Appends the page as it is. Only refreshList puts the header null back, because a
        // loaded-more page is not the start of the list.
        adapter.loadMore(data.data);
        srl.finishLoadMore();
    }

    @Override
    public void refreshList(QuanZiBean.QuanZiData data) {
        // Puts the header placeholder at index 0 of the new data before it replaces the adapter
        // list, so data.data must be a list that accepts inserts.
        data.data.add(0, null);
        adapter.refresh(data.data);
        srl.finishRefresh();
    }

    /**
     * Returns the first position whose id matches, or -1 if there is none. Index 0, the null
     * header entry, is skipped.
     */
    public int getItemIndex(List<QuanZiBean.QuanZiData.DataDTO> list, int id) {
        // Starting at 1 also keeps getId from being called on the null header.
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void like(int questionId) {
        // An id that is no longer in the list returns -1, and the event is dropped. Otherwise the
        // bean is changed in place and only the like icon and count views are redrawn.
        int index = getItemIndex(adapter.getData(), questionId);
        if (index == -1) return;
        QuanZiBean.QuanZiData.DataDTO bean = adapter.getData().get(index);
        bean.addLikeNum();
        bean.setIs_like(1);
        adapter.refreshView(index, bean, R.id.ivLike, R.id.tvLikeNum);
    }

    @Override
    public void cancelLike(int questionId) {
        // Reverses like: the count goes through diminishing, the flag is cleared, and the same two
        // views are redrawn.
        int index = getItemIndex(adapter.getData(), questionId);
        if (index == -1) return;
        QuanZiBean.QuanZiData.DataDTO bean = adapter.getData().get(index);
        bean.diminishing();
        bean.setIs_like(0);
        adapter.refreshView(index, bean, R.id.ivLike, R.id.tvLikeNum);
    }

    @Override
    public void updateData() {
        // Does nothing unless a finished activity returned isUpdate=true. The flag is cleared
        // after the refresh request so later calls don't fetch again.
        if (isUpdate) {
            p.refreshList();
            isUpdate = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies to every request code. A result without an Intent leaves the flag as it was.
        if (data != null) {
            isUpdate = data.getBooleanExtra("isUpdate", false);
        }
    }

    /**
     * ScaleImage ids in slot order. Slot i shows the i-th non-empty URL after compaction.
     */
    private int[] ids = new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4};

    /**
     * Drops null and empty strings and keeps the order of the rest. For example, ("a", null, "",
     * "b") gives ["a", "b"].
     */
    public String[] deleteNullUrl(String... urls) {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Indexed by the number of non-empty images, 0 to 4. deleteNullUrl is always given four URLs,
     * so the index stays in range.
     */
    private int[] layoutIds = new int[]{R.layout.item_quanzi, R.layout.item_quanzi1, R.layout.item_quanzi2, R.layout.item_quanzi3, R.layout.item_quanzi4};

    public MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO> getAdapter() {
        return new MyBaseRecyclerAdapter<QuanZiBean.QuanZiData.DataDTO>() {
            @Override
            protected int getItemLayoutId(int viewType) {
                // The view type is the layout resource id itself, so it is passed through
                // unchanged.
                return viewType;
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return R.layout.layout_myquanzi_head;
                } else {//头像底下的item
                    // Example: a post with img1 and img3 set and the others empty compacts to 2
                    // URLs and uses layoutIds[2], item_quanzi2.
                    QuanZiBean.QuanZiData.DataDTO bean = getItem(position);
                    String[] urls = deleteNullUrl(bean.getImg1(), bean.getImg2(), bean.getImg3(), bean.getImg4());
                    Log.v("MyBaseRecyclerAdapter +", urls.length + " length");
                    return layoutIds[urls.length];
                }
            }

            @Override
            protected void bindData(MyViewHolder holder, int position, QuanZiBean.QuanZiData.DataDTO item) {
                if (position == 0) {//设置头部
                    // Stored in the field the scroll listener reads.
                    ivTop = holder.findViewById(R.id.ivTop);

                    //设置高度
                    ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
                    // Keeps a 658:411 width-to-height ratio at full screen width. For example, a
                    // width of 1080 gives 1080/658*411 ≈ 674.6, truncated to 674.
                    layoutParams.height = (int) (Phone.getWindowsWidth() / 658f * 411);
                    ivTop.setLayoutParams(layoutParams);

                    //第一个item的时候设置头部
                    Glide.with(ivTop).
                            load(R.mipmap.bj_quanzi).into(ivTop);
                    // The header sits at the top of the list, so the title starts fully
                    // transparent each time the header is bound.
                    titleLayout.getBackground().setAlpha(0);

                    TextView tvId = holder.findViewById(R.id.tvId);
                    tvId.setText("ID:" + User.getInstance().getId());
                    TextView tvName = holder.findViewById(R.id.tvName);
                    tvName.setText(User.getInstance().getNickname());
                    ImageView ivAvatar = holder.findViewById(R.id.ivAvatar);
                    // The avatar is loaded only when the user has one. Otherwise the layout's
                    // default image stays.
                    if (!TextUtils.isEmpty(User.getInstance().getAvatar())) {
                        Glide.with(ivAvatar).load(new MyGlideUrl(User.getInstance().getAvatar())).into(ivAvatar);
                    }
                } else {//去设置列表Item

                    // The name and avatar views are hidden in every post row.
                    holder.findViewById(R.id.tvName).setVisibility(View.GONE);
                    holder.findViewById(R.id.ivAvatar).setVisibility(View.GONE);

                    holder.text(R.id.tvDate, item.getCreate_time())
                            .text(R.id.tvContent, item.getMsg())
                            .text(R.id.tvCommentNum, item.getMessage_num()).text(R.id.tvLikeNum, item.getLike())
                            .image(R.id.ivLike, item.getIs_like() == 0 ? R.mipmap.icon_like_gray : R.mipmap.icon_like_yellow)
                            .click(R.id.ivLike, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Chooses the request from the bean's current flag. The row
                                    // itself changes only when the like or cancelLike callback
                                    // later finds it by id.
                                    if (item.getIs_like() != 0) {//已经点赞了
                                        p.cancelLike(item.getId());
                                    } else {
                                        p.like(item.getId());
                                    }
                                }
                            });

                    // At most four compacted URLs, so ids[i] in the loop below stays in bounds. A
                    // layout without a given slot id yields null, and that slot is skipped.
                    final String[] urls = deleteNullUrl(item.getImg1(), item.getImg2(), item.getImg3(), item.getImg4());

                    for (int i = 0; i < urls.length; i++) {
                        final ScaleImage scaleImage = holder.findViewById(ids[i]);
                        if (scaleImage != null && !TextUtils.isEmpty(urls[i])) {
                            Glide.with(scaleImage).load(new MyGlideUrl(urls[i])).placeholder(R.color.loadViewUnColor).into(scaleImage);
                            // The viewer opens over all of this post's images, starting at the
                            // tapped one.
                            final int finalI = i;
                            scaleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list = new ArrayList<>(Arrays.asList(urls));
                                    ImageBrowse.openBrowse(scaleImage, list, finalI);
                                }
                            });
                        } else if (scaleImage != null) {
                            scaleImage.setImageResource(0);
                        }
                    }

                    // Tapping anywhere else on the row opens the post's details.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuanZiDetailsActivity.start(item);
                        }
                    });
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_quanzi;
    }

    public static void start() {
        // The activity that AppManager reports as current is used both as the Intent's context and
        // to launch this one.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), MyQuanZiActivity.class);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }
}
