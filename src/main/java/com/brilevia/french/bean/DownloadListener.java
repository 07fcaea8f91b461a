/*
 * OkDownload listener that turns byte progress into a percentage for one callback. infoReady
 * stores the total length, and each progress event divides the current offset by it. The result
 * goes to Listener with the bytes done, the total and the file name, and the other task,
 * connection and block events are ignored.
 */
package com.brilevia.french.bean;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

public class DownloadListener extends DownloadListener4WithSpeed {
    public static final String TAG = " downloadListener";

    /**
     * 最大长度
     */
    private long maxLen = 0;

    // 回调
    private Listener listener;

    private DownloadSqlBean bean;

    public DownloadListener(DownloadSqlBean bean, Listener listener) {
        this.listener = listener;
        this.bean = bean;
    }

    /**
     * Replacing the listener, or setting it to null, redirects or silences progress reports
     * without affecting the download itself.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // maxLen starts at 0; progress percentages are relative to the total length known at this
        // point.
        maxLen = info.getTotalLength();
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {

    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        // Example: 3,000,000 of 12,000,000 bytes gives (int)(300,000,000f / 12,000,000) = 25.
        // Float math keeps offset*100 from overflowing, and the cast truncates. If maxLen is still
        // 0, the division gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        if (listener != null) {
            listener.progress((int) (currentOffset * 100f / maxLen), currentOffset, maxLen, task.getFilename());
        }
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {

    }

    @Override
    public void taskStart(DownloadTask task) {

    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {

    }

    /**
     * Receives the percent, the bytes done, the total bytes and the task's file name, in that
     * order.
     */
    public interface Listener {
        void progress(int percent, long len, long maxLen, String filename);
    }
}
