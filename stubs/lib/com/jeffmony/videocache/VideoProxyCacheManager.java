/*
 * Stand-in for JeffVideoCache's VideoProxyCacheManager (com.jeffmony.videocache): only the members
 * this app calls. There is no local proxy here (ProxyCacheUtils.getProxyUrl hands back the original
 * URL, which the player streams directly), so there are no cache tasks to start or pause.
 */
package com.jeffmony.videocache;

public class VideoProxyCacheManager {
    private static final VideoProxyCacheManager INSTANCE = new VideoProxyCacheManager();

    public static VideoProxyCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * All three are no-ops here, unlike the real cache manager.
     */
    public void setPlayingUrlMd5(String md5) {
    }

    public void startRequestVideoInfo(String videoUrl) {
    }

    public void pauseCacheTask(String videoUrl) {
    }
}
