package com.brilevia.french.vga;

import android.media.MediaRecorder;

import com.brilevia.french.log.Logx;
import com.brilevia.french.utils.DownloadManager;

import java.io.File;

/**
 * Records microphone audio as AMR narrowband to one fixed file, overwriting it on each recording.
 */
public class MediaRecorderManager {

    static MediaRecorderManager instance;

    private static MediaRecorder recorder;

    private String path = DownloadManager.parentFile.getPath() + "/stock.amr";

    private int BASE = 1;

    private int SPACE = 1000;

    private boolean flag = true;

    /**
     * Lazy singleton with no locking, so it is meant for one thread.
     */
    public static MediaRecorderManager getInstance() {
        if (instance == null) {
            instance = new MediaRecorderManager();
        }
        return instance;
    }

    public MediaRecorderManager() {
    }

    public String getPath() {
        return path;
    }

    /**
     * A new recorder is built for every recording, after any earlier one is released; source,
     * output format, encoder and output file are set in that order before prepare.
     */
    private void init() {
        if (recorder != null) recorder.release();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//设置录音文件输出格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置录音编码格式
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A failed prepare is only logged, so start then throws and is logged here as well.
     */
    public void MediaRecorderStart() {
        init();
        try {
            recorder.start();
            flag = true;

        } catch (Exception e) {
            e.printStackTrace();
            Logx.e("录制失败");
        }
    }

    /**
     * Stopping an unstarted or already released recorder throws and is swallowed; the recorder is
     * released and nulled either way.
     */
    public void MediaRecorderStop() {

        try {
            recorder.stop();//停止录音
            recorder.release();//释放资源
            flag = false;
            recorder = null;
        } catch (Exception e) {
            e.toString();
            if (recorder != null) recorder.release();
            recorder = null;
        }
    }

    /**
     * Removes the recorded file if it exists.
     */
    public void MediaRecorderDelete() {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }
}
