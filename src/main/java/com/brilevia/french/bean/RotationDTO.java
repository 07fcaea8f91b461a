package com.brilevia.french.bean;

import com.brilevia.french.utils.ClassCompareUtil;

/**
 * One advert picture: key and thumb are image addresses, url the page it opens. width and height
 * are the picture's size, 0 when unknown.
 */
public class RotationDTO extends ClassCompareUtil {
    private String title;
    private String key;
    private String thumb;
    private String url;
    /**
     * Both stay 0 when the size is unknown, so a height to width ratio must check width first;
     * with width 0 the division fails or gives infinity.
     */
    private int width;
    private int height;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
