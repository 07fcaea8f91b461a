/*
 * Playback control contract: start from a URL, pause, stop, seek and report progress.
 */
package com.brilevia.french.base;

import java.io.IOException;

public interface BasePlay {
    void start(String url) throws IOException ;
    void pause();
    void stop();
    void urlSeek(int progress);
    void underway(int type, int progress);
}
