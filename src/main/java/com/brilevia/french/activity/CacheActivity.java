/*
 * Lists the chapters of one course that the download manager has a record of, each with its
 * download state and percent, and plays a finished one from its local file. updateData asks the
 * presenter for the course's chapters by the goods sn in the intent. loadClassDetails keeps only
 * the chapters with a record and starts the refresher. The refresher redraws the list and re-posts
 * itself every 500 ms on the main looper while any listed chapter is running or pending, and
 * destroy removes it so no redraw follows the activity's end.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.DownloadSqlBean;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.presenter.CachePresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DownloadManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.view.CacheView;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a course that were given to download, with their state; a downloaded one plays
 * from its file.
 */
public class CacheActivity extends BaseActivity<CachePresenter> implements CacheView {

    private MyAdapter<HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO> adapter;
    /**
     * The handler is bound to the main looper, so the refresher's adapter calls run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws the states every half second while a download runs.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            // The loop stops at the first running or pending chapter; when none is left, the chain
            // ends after this last redraw.
            for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c : adapter.getData()) {
                StatusUtil.Status status = DownloadManager.getInstance().getStatus(DownloadSqlBean.selectBean(c.getFile_key()));
                if (status == StatusUtil.Status.RUNNING || status == StatusUtil.Status.PENDING) {
                    handler.postDelayed(this, 500);
                    return;
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache;
    }

    @Override
    public void bindView() {
        ListView listView = findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.tvEmpty));
        adapter = new MyAdapter<HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO>(R.layout.item_cache) {
            @Override
            public void bindView(ViewHolder holder, HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter) {
                // The chapter's record is looked up by file key on every bind, so each redraw
                // reads the current state.
                DownloadSqlBean bean = DownloadSqlBean.selectBean(chapter.getFile_key());
                StatusUtil.Status status = DownloadManager.getInstance().getStatus(bean);
                BreakpointInfo info = StatusUtil.getCurrentInfo(bean.url, bean.getPath().getParent(), bean.getPath().getName());
                // A missing breakpoint or a zero total gives 0; for example, 3,000,000 of
                // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. Multiplying before
                // dividing keeps integer division from rounding small fractions down to 0.
                int percent = info == null || info.getTotalLength() == 0 ? 0 : (int) (info.getTotalOffset() * 100 / info.getTotalLength());
                // COMPLETED shows as cached, IDLE as unfinished with its percent, and any other
                // status as downloading with its percent.
                holder.setText(R.id.tvName, chapter.getChapter_name())
                        .setText(R.id.tvState, status == StatusUtil.Status.COMPLETED ? "已缓存"
                                : status == StatusUtil.Status.IDLE ? "未完成 " + percent + "%" : "下载中 " + percent + "%");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadSqlBean bean = DownloadSqlBean.selectBean(adapter.getItem(position).getFile_key());
                // Taps on chapters that are not complete do nothing.
                if (DownloadManager.getInstance().getStatus(bean) == StatusUtil.Status.COMPLETED) {
                    VideoOpenActivity.start(bean.getPath().getPath(), adapter.getItem(position).getChapter_name());
                }
            }
        });
    }

    @Override
    public void updateData() {
        p.getClassList(getIntent().getStringExtra(HttpClassDetailsActivity.GOODS_SN));
    }

    @Override
    public void loadClassDetails(List<HttpClassDetailsBean.HttpClassDetailsData.ClassItem> list) {
        List<HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO> cached = new ArrayList<>();
        for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem item : list) {
            for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c : item.getChapter()) {
                // UNKNOWN means the download manager has no record of the chapter, so it was never
                // given to download.
                if (DownloadManager.getInstance().getStatus(DownloadSqlBean.selectBean(c.getFile_key())) != StatusUtil.Status.UNKNOWN) {
                    cached.add(c);
                }
            }
        }
        adapter.updateAll(cached);
        // Removing any queued run first keeps a single refresh chain alive when details load again
        // while one is still posting.
        handler.removeCallbacks(refresher);
        refresher.run();
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacks(refresher);
    }

    public static void start(String goodsSn) {
        // The goods sn goes under HttpClassDetailsActivity.GOODS_SN, the key updateData reads.
        AppManager.getAppManager().start(new Intent(AppManager.getAppManager().currentActivity(), CacheActivity.class)
                .putExtra(HttpClassDetailsActivity.GOODS_SN, goodsSn));
    }
}
