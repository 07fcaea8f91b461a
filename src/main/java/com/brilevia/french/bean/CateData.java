package com.brilevia.french.bean;

import java.io.Serializable;

/**
 * One goods category. Serializable because course details, which are, hold one.
 */
public class CateData implements Serializable {
    /**
     * With no declared serialVersionUID, adding or removing a field changes the serialized
     * identity.
     */
    private int id;
    private String title;
    private String mold;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
