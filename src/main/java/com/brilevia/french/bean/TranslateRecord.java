/*
 * Keeps translation history in the local LitePal database as one row per source text, with its
 * translation and an isZh flag. save is overridden so that a text already stored is not written a
 * second time.
 */
package com.brilevia.french.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class TranslateRecord extends DataSupport {
    private String text;
    private String translation;
    private boolean isZh;

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean isZh() {
        return isZh;
    }

    public TranslateRecord(String text, String translation, boolean isZh) {
        this.text = text;
        this.translation = translation;
        this.isZh = isZh;
    }

    // Skips saving when a record with the same text already exists
    @Override
    public synchronized boolean save() {
        List<TranslateRecord> records = where("text=?", text).find(TranslateRecord.class);
        // An empty result means the text is new, so the LitePal insert runs and its result is
        // returned.
        if (records.size() == 0)
            return super.save();
        else {
            // With a match, the Java comparison agrees with the query, so false is returned and
            // the stored translation stays unchanged.
            if (records.get(0).text.equals(text))
                return false;
            else {
                return super.save();
            }
        }
    }
}
