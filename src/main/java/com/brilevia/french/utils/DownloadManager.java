package com.brilevia.french.utils;

import com.brilevia.french.bean.DownloadListener;
import com.brilevia.french.bean.DownloadSqlBean;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;

/**
 * Caches class videos with okdownload, each to the file its DownloadSqlBean names.
 */
public class DownloadManager {
    /**
     * 应用的文件缓存目录
     */
    public static final File parentFile = MyApp.getInstance().getExternalCacheDir();
    private static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Starts downloading the bean's url in the background; listener may be null.
     */
    public void addDownload(DownloadSqlBean bean, DownloadListener.Listener listener) {
        // The folder is created before queueing. An existing folder is fine.
        bean.getPath().getParentFile().mkdirs();
        createTask(bean).enqueue(new DownloadListener(bean, listener));
    }

    /**
     * UNKNOWN means the file was never queued.
     */
    public StatusUtil.Status getStatus(DownloadSqlBean bean) {
        // The status is matched by url and target file, so a freshly built task finds one queued
        // earlier.
        return StatusUtil.getStatus(createTask(bean));
    }

    private DownloadTask createTask(DownloadSqlBean bean) {
        File file = bean.getPath();
        // Giving the folder and the file name separately puts the download exactly at
        // bean.getPath().
        return new DownloadTask.Builder(bean.url, file.getParentFile())
                .setFilename(file.getName())
                .build();
    }
}
