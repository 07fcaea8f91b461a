/*
 * Read-only thumbnail description: a file name, pixel width and height, an avthumb value, and a
 * file size kept as a String.
 */
package com.brilevia.french.bean;

import java.io.Serializable;

public class Thumb implements Serializable {

    private String file_name;
    private int width;
    private int height;
    private String avthumb;
    private String file_size;

    public String getFile_name() {
        return file_name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAvthumb() {
        return avthumb;
    }

    public String getFile_size() {
        return file_size;
    }
}
