package com.brilevia.french.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list; the paging fields are parsed but only data is exposed.
 */
public class ListData<T> implements Serializable {
    private int current_page;
    /**
     * Serializing needs every T in data to be Serializable, or writing throws
     * NotSerializableException.
     */
    private List<T> data;
    private int last_page;
    private int per_page;
    private int total;

    public List<T> getData() {
        return data;
    }
}
