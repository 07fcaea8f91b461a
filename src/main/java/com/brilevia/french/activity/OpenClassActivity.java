/*
 * Shows a list of open classes passed in the launching intent and plays the video of the chosen
 * one at the top of the screen. bindView reads the list and starting index from the extras, builds
 * the row adapter and asks the presenter to load the class at that index. A row click stores the
 * new index and loads that class by id. loadSucceed redraws the list so the play label follows the
 * index, then sets up and starts the player. Back is offered to the player first, and every video
 * is released when the screen pauses.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.OpenClassBean;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.presenter.OpenClassPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.OpenClassView;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.wx.wxUtil;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpenClassActivity extends BaseActivity<OpenClassPresenter> implements OpenClassView {

    public static final String SELECTED_INDEX = "selectedIndex";
    public static final String ID_KEY = "idKey";

    /**
     * Row that shows the play label; bindData reads it on every rebind, so a new value only
     * appears on screen after notifyDataSetChanged.
     */
    private int selectedIndex = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.video)
    JzvdStd video;
    private MyBaseRecyclerAdapter<OpenClassDTO> adapter;

    @OnClick(R.id.copyWx)
    public void copyWx() {
        UmUtils.sendMarketingAddCard("精品课程-领取更多");
        wxUtil.openXcx();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_class;
    }

    @Override
    public void bindView() {
        setTopNavigationViewHeight();
        // Falls back to the first row when the extra is absent.
        this.selectedIndex = getIntent().getIntExtra(SELECTED_INDEX, 0);
        // Must be non-null and hold at least selectedIndex + 1 entries, because the initial load
        // below indexes it directly.
        List<OpenClassDTO> list = getIntent().getParcelableArrayListExtra("data");
        this.adapter = new MyBaseRecyclerAdapter<OpenClassDTO>(list) {
            @Override
            protected void bindData(MyViewHolder holder, int position, OpenClassDTO item) {
                ImageView imageView = holder.getImageView(R.id.ivContent);
                Glide.with(imageView).load(new MyGlideUrl(item.getThumb_16_9())).into(imageView);
                holder.text(R.id.tvCount, item.getViews() + "人想学")
                        .text(R.id.tvTitle, item.getTitle());
                // Both branches are needed because holders are recycled: a reused row must hide
                // the label it showed for another position.
                if (selectedIndex == position) {
                    holder.visible(R.id.tvPlay, View.VISIBLE);
                } else {
                    holder.visible(R.id.tvPlay, View.GONE);
                }
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_open_class;
            }
        };
        adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<OpenClassDTO>() {
            @Override
            public void onItemClick(View itemView, OpenClassDTO item, int position) {
                // The index changes before the load returns, so the label moves only when
                // loadSucceed redraws the list.
                OpenClassActivity.this.selectedIndex = position;
                p.loadOpenClass(item.getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#CCCCCC")));
        recyclerView.setAdapter(adapter);
        // Loads the class for the row given by the launching intent, e.g. index 2 loads the id of
        // the third entry.
        p.loadOpenClass(list.get(selectedIndex).getId());
    }

    @Override
    public void updateData() {

    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself it returns true, and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void loadSucceed(OpenClassBean.OpenClassData data) {
        Log.v(TAG, data.getContent() + data.getVideo());
        // Rebinds every row so the play label moves to the row stored in selectedIndex.
        adapter.notifyDataSetChanged();
        // The player gets the video address and title and then starts playing at once, with no tap
        // from the user.
        video.setUp(data.getVideo(), data.getTitle());
        video.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
    }

    /**
     * Launches from whatever activity AppManager reports as current; index becomes the starting
     * selection and must be a valid position in data.
     */
    public static void start(ArrayList<OpenClassDTO> data, int index) {
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        Intent intent = new Intent(activity, OpenClassActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra(SELECTED_INDEX, index);
        activity.startActivity(intent);
    }

}
