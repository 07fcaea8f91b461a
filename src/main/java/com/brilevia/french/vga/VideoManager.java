/*
 * Keeps one shared MediaPlayer for playing an app asset or a URL source. start and startAssets
 * stop and reset the player, set the source, prepare it asynchronously and install callbacks. When
 * the player is prepared, the one-shot prepared listener runs and playback begins. On completion
 * the completion listener runs and destroy releases and drops the player; on error the completion
 * listener runs and is cleared. A start after destroy builds a new player through create, and the
 * two listener fields are read when the callbacks fire, not when start runs.
 */
package com.brilevia.french.vga;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.brilevia.french.base.BasePlay;
import com.brilevia.french.utils.MyApp;
import com.brilevia.french.widget.mToast;

import java.io.IOException;

public class VideoManager implements BasePlay {

    public static final String TAG = "videoManager";
    /**
     * Built once by getInstance, with a player already created.
     */
    private static VideoManager instance;

    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor afd;
    private String url;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener completionListener;

    private boolean isPrepare = false;
    private boolean isUsed = false;

    public static VideoManager getInstance() {
        synchronized (VideoManager.class) {
            synchronized (VideoManager.class) {
                // The check and the construction both happen under the class lock, so concurrent
                // first calls get the same instance.
                if (instance == null)
                    instance = new VideoManager().create();
                return instance;
            }
        }

    }

    /**
     * Makes a fresh idle player on the music stream and returns this so getInstance can chain it;
     * the start methods call it again when destroy has dropped the player.
     */
    private VideoManager create() {
        mediaPlayer = new MediaPlayer();
        isPrepare = false;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return this;
    }

    /**
     * Returns false after destroy, when no player is held.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;
        return mediaPlayer.isPlaying();
    }

    public synchronized void startAssets(String fileName) throws IOException {
        AssetManager am = MyApp.getInstance().getAssets();
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = am.openFd(fileName);
            afd = assetFileDescriptor;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // setDataSource(AssetFileDescriptor) exists only from API 24, so older devices and assets
        // that fail to open get a toast and the player is left untouched.
        if (assetFileDescriptor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mToast.makeText("播放错误!");
            return;
        }

        // Marks the player as started so that destroy will release it.
        isUsed = true;

        //设置参数
        if (mediaPlayer == null)
            create();
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // reset returns the player to idle, the state in which setDataSource is allowed after
        // earlier playback.
        mediaPlayer.reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaPlayer.setDataSource(assetFileDescriptor);
        }
        // The descriptor is closed once the player has taken the source.
        assetFileDescriptor.close();
        mediaPlayer.prepareAsync(); //通过异步的方式装载媒体资源
        isPrepare = true;

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepare = false;
                if (onPreparedListener != null)
                    onPreparedListener.onPrepared(mediaPlayer);
                // Cleared after one use, so the prepared listener must be set again for each
                // start.
                onPreparedListener = null;
                mediaPlayer.start(); //装载完毕回调
            }
        });

        //设置播放结束监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (completionListener != null)
                    completionListener.onCompletion(mediaPlayer);
                // Every finished playback releases and drops the player, so the next start goes
                // through create.
                destroy();
            }
        });

        //错误结束播放
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (completionListener != null)
                    completionListener.onCompletion(mediaPlayer);

                // Returning false makes MediaPlayer call the completion callback next, which finds
                // no listener and runs destroy; the listener therefore fires once per error.
                completionListener = null;
                return false;
            }
        });

    }

    /**
     * Same sequence as startAssets, with no API check; it records url for stop(String), and an
     * IOException from setDataSource reaches the caller.
     */
    @Override
    public synchronized void start(String url) throws IOException {

        //设置参数
        isUsed = true;
        if (mediaPlayer == null)
            create();
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.reset();
        this.url = url;
        mediaPlayer.setDataSource(url); // url是URL地址
        mediaPlayer.prepareAsync(); //通过异步的方式装载媒体资源
        isPrepare = true;

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepare = false;
                if (onPreparedListener != null)
                    onPreparedListener.onPrepared(mediaPlayer);
                onPreparedListener = null;
                mediaPlayer.start(); //装载完毕回调
            }
        });

        //设置播放结束监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (completionListener != null)
                    completionListener.onCompletion(mediaPlayer);
                destroy();
            }
        });

        //错误结束播放
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (completionListener != null)
                    completionListener.onCompletion(mediaPlayer);

                completionListener = null;
                return false;
            }
        });


    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    /**
     * Stops only when url equals the one last passed to start; startAssets leaves the stored url
     * unchanged.
     */
    public void stop(String url) {
        if (url.equals(this.url)) {
            stop();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
    }

    @Override
    public void underway(int progress, int secondaryProgress) {

    }

    /**
     * progress goes to seekTo unchanged, as milliseconds.
     */
    @Override
    public void urlSeek(int progress) {
        // Finished playback releases the player, so there may be nothing to seek.
        if (mediaPlayer == null)
            return;
        int duration = mediaPlayer.getDuration();
        mediaPlayer.seekTo(progress);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    /**
     * Clears the completion listener but keeps the prepared one. It stops playback and releases
     * the player only when a start call marked it used, then drops the reference so that isPlaying
     * returns false.
     */
    public void destroy() {
        if (completionListener != null)
            completionListener = null;
        if (mediaPlayer != null) {
            isPrepare = false;
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            if (isUsed) {
                mediaPlayer.release();
                isUsed = false;
            }
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer = null;
        }
    }
}
