/*
 * Shows one course by its goods sn: name, description, price, buy state, teacher and cover, then
 * every chapter grouped under its lib, with a JzvdStd player on top. Tapping a chapter plays it
 * when canStudy allows, from the downloaded file if complete and otherwise from its file key. The
 * player copies its position and duration into playing, and when a video ends it records the
 * chapter as fully watched and reports it through the presenter. A bought course with no contract
 * gets a dialog, and an upload made in that dialog reloads the page.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.DownloadSqlBean;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.presenter.HttpClassDetailsPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DownloadManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.view.HttpClassDetailsView;
import com.brilevia.french.widget.IsContractDialog;
import com.brilevia.french.widget.mToast;
import com.liulishuo.okdownload.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A course: its details, its chapters with the study progress, and a player. A chapter watched to
 * the end is reported as studied (writeStudyGoods).
 */
public class HttpClassDetailsActivity extends BaseActivity<HttpClassDetailsPresenter> implements HttpClassDetailsView {

    /**
     * This is the intent extra key for the course's goods sn; CacheActivity stores its sn under
     * the same key.
     */
    public static final String GOODS_SN = "goods_sn";

    /**
     * Stays null until the first load arrives, and canStudy and the cache action check it before
     * use.
     */
    private HttpClassDetailsBean.HttpClassDetailsData data;
    /**
     * Each row is a pair {lib, chapter}, so the list stays flat while each chapter keeps its lib.
     */
    private MyAdapter<Object[]> adapter;
    private JzvdStd player;
    /**
     * The chapter playing; its times come from the player.
     */
    private DownloadSqlBean playing;
    /**
     * Kept so that a reload does not open a second dialog while one is still showing.
     */
    private IsContractDialog contractDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_http_class_details;
    }

    @Override
    public void bindView() {
        player = new JzvdStd(this) {
            @Override
            public void onProgress(int progress, long position, long duration) {
                super.onProgress(progress, position, duration);
                // Only in-memory fields of playing change here; nothing is reported until the
                // video completes.
                playing.watchTime = position;
                playing.totalTime = duration;
            }

            @Override
            public void onStateAutoComplete() {
                super.onStateAutoComplete();
                // The full duration is set as the watch time before the commit, so a finished
                // chapter is reported as watched to the end.
                playing.updateWatchTime(playing.totalTime);
                p.commitPlaySchedule(playing);
            }
        };
        ((FrameLayout) findViewById(R.id.layoutPlayer)).addView(player);
        adapter = new MyAdapter<Object[]>(R.layout.item_chapter) {
            @Override
            public void bindView(ViewHolder holder, Object[] row) {
                HttpClassDetailsBean.HttpClassDetailsData.ClassItem lib = (HttpClassDetailsBean.HttpClassDetailsData.ClassItem) row[0];
                HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c = (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO) row[1];
                // The lib name shows only on the row holding the lib's first chapter, found by
                // identity; for example, a lib with chapters A, B and C shows its heading above A
                // only.
                holder.setText(R.id.tvLib, lib.getLib_name())
                        .setVisibility(R.id.tvLib, lib.getChapter().get(0) == c ? View.VISIBLE : View.GONE)
                        .setText(R.id.tvChapter, c.getChapter_name())
                        .setText(R.id.tvProgress, c.getFinish_learn() == 1 ? "已学完" : c.getDuration());
            }
        };
        ListView listView = findViewById(R.id.listView);
        listView.addHeaderView(View.inflate(this, R.layout.header_http_class_details, null));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, whose item is null, so the check below skips it.
                Object[] row = (Object[]) parent.getItemAtPosition(position);
                if (row != null && canStudy()) {
                    play((HttpClassDetailsBean.HttpClassDetailsData.ClassItem) row[0],
                            (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO) row[1]);
                }
            }
        });
        findViewById(R.id.tvDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStudy()) {
                    // ClassDownloadActivity receives the loaded course data along with its title.
                    AppManager.getAppManager().start(ClassDownloadActivity.class, "缓存课程", -1, data);
                }
            }
        });
        findViewById(R.id.tvCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache list needs no purchase, only loaded data.
                if (data != null) {
                    CacheActivity.start(data.getGoods_sn());
                }
            }
        });
        findViewById(R.id.tvTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStudy()) {
                    CommitSchoolActivity.start(data);
                }
            }
        });
    }

    @Override
    public void updateData() {
        p.load(getIntent().getStringExtra(GOODS_SN));
    }

    @Override
    public void load(HttpClassDetailsBean.HttpClassDetailsData data) {
        this.data = data;
        ((TextView) findViewById(R.id.tvName)).setText(data.getGoods_name());
        ((TextView) findViewById(R.id.tvDesc)).setText(data.getDesc());
        ((TextView) findViewById(R.id.tvPrice)).setText("¥" + data.getPrice());
        ((TextView) findViewById(R.id.tvBuy)).setText(data.getIs_buy() == 1 ? "已购买" : data.getIs_open() == 1 ? "免费学习" : "未购买");
        ((TextView) findViewById(R.id.tvTeacher)).setText("讲师：" + data.getTeacher().getName());
        Glide.with(player.posterImageView).load(new MyGlideUrl(data.getThumb().getAvthumb())).into(player.posterImageView);
        // The libs are flattened into rows; for example, two libs with 3 and 2 chapters give 5
        // rows.
        List<Object[]> rows = new ArrayList<>();
        for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem lib : data.getLib()) {
            for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c : lib.getChapter()) {
                rows.add(new Object[]{lib, c});
            }
        }
        adapter.updateAll(rows);
        // A bought course asks for its contract until it is signed.
        if (data.getIs_buy() == 1 && data.getIs_contract() == 0 && (contractDialog == null || !contractDialog.isShowing())) {
            contractDialog = new IsContractDialog(this, data.getOrder_sn());
            contractDialog.setOnDismissListener1(new IsContractDialog.OnDismissListener() {
                @Override
                public void onDismiss(boolean isUpload) {
                    // After an upload the course is reloaded, and the dialog appears again only if
                    // is_contract is still 0.
                    if (isUpload) {
                        updateData();
                    }
                }
            });
            contractDialog.show();
        }
    }

    @Override
    public void loadError() {

    }

    private boolean canStudy() {
        // The toast shows only when the data is loaded but neither bought nor open; before the
        // load the result is false without a toast.
        if (data != null && data.getIs_buy() != 1 && data.getIs_open() != 1) {
            mToast.makeText("请先购买该课程");
        }
        // For example, is_buy 0 with is_open 1 gives true.
        return data != null && (data.getIs_buy() == 1 || data.getIs_open() == 1);
    }

    /**
     * Plays the chapter from its cached file when it is downloaded, else from the server.
     */
    private void play(HttpClassDetailsBean.HttpClassDetailsData.ClassItem lib, HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c) {
        // The download record for the chapter's file key is looked up and given the course, lib
        // and chapter ids and names through applyData; the result becomes playing, which the
        // player callbacks update.
        playing = DownloadSqlBean.selectBean(c.getFile_key()).applyData(data.getGoods_sn(), data.getGoods_name(),
                data.getThumb().getAvthumb(), lib.getId(), lib.getLib_name(), c.getId(), c.getChapter_name());
        boolean cached = DownloadManager.getInstance().getStatus(playing) == StatusUtil.Status.COMPLETED;
        // A completed download plays from its local path; any other status, including a partial
        // download, plays from the file key.
        player.setUp(cached ? playing.getPath().getPath() : c.getFile_key(), c.getChapter_name());
        player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when backPress returns true, it has used the press
        // and the activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public static void start(String goodsSn) {
        AppManager.getAppManager().start(new Intent(AppManager.getAppManager().currentActivity(), HttpClassDetailsActivity.class)
                .putExtra(GOODS_SN, goodsSn));
    }
}
