package com.brilevia.french.bean;

import com.brilevia.french.utils.ClassCompareUtil;

import java.util.List;

/**
 * Reading section of the home page: the list of reading items.
 */
public class ReadDTO extends ClassCompareUtil {
    /**
     * Read from the JSON key data; null when the key is absent.
     */
    private List<ReadDataDTO> data;

    public List<ReadDataDTO> getData() {
        return data;
    }
}
