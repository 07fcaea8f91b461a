/*
 * A video player that streams through a local caching proxy and offers a playback-speed picker.
 * setUrl pauses caching for the previous URL, stores the new one and hands the proxy address to
 * the player. startVideo then starts the cache task for the stored URL and marks it, by MD5, as
 * the one playing. Only the constructor that takes attributes wires up the speed dialog.
 */
package com.brilevia.french.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jeffmony.videocache.VideoProxyCacheManager;
import com.jeffmony.videocache.utils.ProxyCacheUtils;
import com.brilevia.french.R;
import com.brilevia.french.utils.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerView extends JzvdStd {
    private String startUrl;
    private List<String> speeds = new ArrayList<>();
    private TextView tvSpeed;
    private Dialog speedWindow;

    public PlayerView(Context context) {
        super(context);
        // A static flag, so it affects every Jzvd player in the process.
        Jzvd.TOOL_BAR_EXIST = false;
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.TOOL_BAR_EXIST = false;
        tvSpeed = findViewById(R.id.tvSpeed);
        createSpeedWindow();
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                speedWindow.show();
            }
        });
    }

    public void createSpeedWindow() {
        speeds.add("x0.5");
        speeds.add("x1.0");
        speeds.add("x2.0");
        speeds.add("x3.0");
        View viewSelect = inflate(getContext(), R.layout.window_speed, null);
        ListView listView = viewSelect.findViewById(R.id.listView);
        listView.setAdapter(new MyAdapter<String>(R.layout.item_speed, speeds) {
            @Override
            public void bindView(ViewHolder holder, String obj) {
                holder.setText(R.id.tv, obj);
            }
        });
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tvSpeed.setText(speeds.get(position));
                // Maps list positions to rates: 0 gives 0.5, and 1, 2 and 3 give 1.0, 2.0 and 3.0,
                // matching the labels.
                mediaInterface.setSpeed(position==0?0.5f:position);
                speedWindow.cancel();
            }
        });
        speedWindow = new Dialog(getContext());
        speedWindow.setContentView(viewSelect);
    }

    public void setUrl(String url, String title) {
        // Runs before startUrl is replaced, so the old URL's cache task is paused.
        closeCache();
        startUrl = url;
        String proxyUrl = ProxyCacheUtils.getProxyUrl(url, null, null);
        setUp(proxyUrl, title);
    }

    @Override
    public void startVideo() {
        // Starts caching for the stored URL before playback begins.
        startCache();
        super.startVideo();
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
    }

    public void closeCache() {
        // Does nothing until setUrl has stored a URL.
        if (!TextUtils.isEmpty(startUrl)) {
            VideoProxyCacheManager.getInstance().setPlayingUrlMd5(null);
            VideoProxyCacheManager.getInstance().pauseCacheTask(startUrl);
        }
    }

    public void startCache() {
        if (!TextUtils.isEmpty(startUrl)) {
            VideoProxyCacheManager.getInstance().startRequestVideoInfo(startUrl);
            VideoProxyCacheManager.getInstance().setPlayingUrlMd5(ProxyCacheUtils.computeMD5(startUrl));
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain tvSpeed for the two-argument constructor.
        return R.layout.view_player;
    }
}
