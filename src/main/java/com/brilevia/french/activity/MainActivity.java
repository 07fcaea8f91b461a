/*
 * Hosts six tab fragments above a bottom bar built in code, and at start asks the presenter p for
 * an app update and an ad. TITLES and FRAGMENTS are parallel arrays, and fragments holds one
 * instance per slot. skipItem makes a tab's fragment the first time it is shown and afterwards
 * only hides and shows it, so a fragment keeps its state across tab switches. An update leads from
 * a dialog to a download and then to the system installer.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.fragment.FragmentGoOver;
import com.brilevia.french.fragment.HomeFragment;
import com.brilevia.french.fragment.QuanZiFragment;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.fragment.HomeFragment1;
import com.brilevia.french.fragment.UserFragment;
import com.brilevia.french.fragment.ZiMuBiaoFragment;
import com.brilevia.french.presenter.UpdatePresenter;
import com.brilevia.french.view.AppUpdateView;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.window.HomeAdWindow;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.List;

/**
 * Main screen: the tabs' fragments over a bottom bar; each tab's fragment is made once and kept.
 */
public class MainActivity extends BaseActivity<UpdatePresenter> implements AppUpdateView {

    private static final String[] TITLES = {"学单词", "复习", "字母", "圈子", "阅读", "我的"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment1.class, FragmentGoOver.class, ZiMuBiaoFragment.class,
            QuanZiFragment.class, HomeFragment.class, UserFragment.class};
    /**
     * Same length and order as FRAGMENTS; a null slot means that tab's fragment has not been made
     * yet.
     */
    private final Fragment[] fragments = new Fragment[FRAGMENTS.length];
    private LinearLayout layoutTab;
    private int currentItem = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView() {
        layoutTab = findViewById(R.id.layoutTab);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            layoutTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Called after the loop, so the first tab is colored as selected.
        skipItem(0);
        p.getUpdate();
        p.loadAd();
    }

    @Override
    public void showUpdateDialog(final String url) {
        MyDialog.create(-1, "发现新版本", "是否下载并安装新版本？").setAffirm("更新", new MyDialog.OnClickListener() {
            @Override
            public void onClick(MyDialog myDialog) {
                myDialog.dismiss();
                // Downloads to update.apk in the external cache directory; only a COMPLETED end
                // cause leads to installing, and any other cause shows a failure toast.
                new DownloadTask.Builder(url, getExternalCacheDir()).setFilename("update.apk").build()
                        .enqueue(new DownloadListener2() {
                            @Override
                            public void taskStart(DownloadTask task) {
                            }

                            @Override
                            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                                if (cause == EndCause.COMPLETED) {
                                    downloadSucceed(task.getFile().getPath());
                                } else {
                                    mToast.makeText("下载失败");
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * Hands the downloaded package to the system installer.
     */
    @Override
    public void downloadSucceed(String path) {
        // The file is shared through a FileProvider content URI with read permission granted,
        // because the installer is not handed a plain file path of this app.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, "com.brilevia.french.fileprovider", new File(path)),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void loadAd(List<AdBean.AdItem> ad) {
        // Only the first ad of the list is shown; a null or empty list shows nothing.
        if (ad != null && !ad.isEmpty()) {
            new HomeAdWindow(this, ad.get(0)).showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void updateData() {

    }

    /**
     * Shows the tab at index.
     */
    public void skipItem(int index) {
        // Every other fragment already made is hidden in the same transaction that adds or shows
        // the chosen one. commitNow applies it before returning, so the slot is filled and
        // attached when getFragment reads it. Example: the first tap on tab 2 hides fragment 0,
        // creates ZiMuBiaoFragment into layoutFrame, and colors label 2 mainColor and the others
        // gray.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            try {
                // newInstance needs a public no-argument constructor; any failure is rethrown as
                // IllegalStateException.
                fragments[index] = (Fragment) FRAGMENTS[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            transaction.add(R.id.layoutFrame, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        for (int i = 0; i < layoutTab.getChildCount(); i++) {
            ((TextView) layoutTab.getChildAt(i)).setTextColor(i == index ? getColor(R.color.mainColor) : Color.parseColor("#999999"));
        }
        currentItem = index;
    }

    /**
     * The tab fragment of that class, made when it was not yet shown.
     */
    public <T extends Fragment> T getFragment(Class<T> cls) {
        // A class not in FRAGMENTS gives null. A fragment not made yet is created by switching to
        // its tab and straight back, so the user keeps seeing the same tab. Example: on tab 0,
        // asking for UserFragment runs skipItem(5), then skipItem(0).
        for (int i = 0; i < FRAGMENTS.length; i++) {
            if (FRAGMENTS[i].equals(cls)) {
                if (fragments[i] == null) {
                    int current = currentItem;
                    skipItem(i);
                    skipItem(current);
                }
                return cls.cast(fragments[i]);
            }
        }
        return null;
    }
}
