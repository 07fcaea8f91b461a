package com.brilevia.french.bean;

import com.brilevia.french.utils.ClassCompareUtil;

/**
 * One reading item; read_time is shown as text only when is_read is true.
 */
public class ReadDataDTO extends ClassCompareUtil {
    private int id;
    private String title;
    private String cover;
    /**
     * The field name is the JSON key is_read; the getter isIs_read follows the boolean bean rule
     * and can be renamed, the field cannot.
     */
    private boolean is_read;
    private String read_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public String getRead_time() {
        return read_time;
    }
}
