/*
 * Models a vocabulary word as a LitePal row filled from JSON, where "id" maps to mid, and as a
 * Parcelable so it can pass between Android components. The example field holds a JSON array of
 * objects. getExample looks up one key across those objects, and getExampleString flattens every
 * key/value pair into text lines. The parcel constructor, writeToParcel and readFromParcel must
 * keep the same field order, which includes the collection flag and familiarity but not
 * answerCount.
 */
package com.brilevia.french.lexicon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class WordItem extends DataSupport implements Parcelable {
    @SerializedName("id")
    private int mid;
    private String word;
    private String pic_file;
    private String voice;
    private String voice_file;
    private String vod_file;
    private String note;
    private int type;
    private int sort;
    private String example;
    private int mold_type;

    /**
     * Counts answers for this word in memory through addAnswerCount. It is not written to the
     * parcel, so a copy rebuilt from a parcel starts again at 0.
     */
    @Expose(deserialize = false, serialize = false)
    private int answerCount = 0;

    public int getAnswerCount() {
        return answerCount;
    }

    public void addAnswerCount() {
        answerCount++;
    }

    /** 是否已收藏 */
    private boolean isCollection = false;

    /** 熟练度 */
    private int familiarity = -1;

    public WordItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the boolean comes back as one
     * byte, where nonzero means true.
     */
    protected WordItem(Parcel in) {
        mid = in.readInt();
        word = in.readString();
        pic_file = in.readString();
        voice = in.readString();
        voice_file = in.readString();
        vod_file = in.readString();
        note = in.readString();
        type = in.readInt();
        sort = in.readInt();
        example = in.readString();
        mold_type = in.readInt();
        isCollection = in.readByte() != 0;
        familiarity = in.readInt();
    }

    /**
     * Returns the value from the first object in the example array that has the given key, for
     * example [{"a":"x"},{"b":"y"}] with key "b" gives "y". Returns null when example is empty, is
     * not a JSON array, or no object has the key. An array entry that is not an object is logged
     * and skipped.
     */
    public String getExample(String key) {
        if (TextUtils.isEmpty(example)) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(example);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (next.equals(key)) {
                        return jsonObject.getString(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds one line per key/value pair, written as key + "." + value + CRLF; for example,
     * [{"1":"Bonjour"}] gives "1.Bonjour\r\n". Returns null when example is empty or can't be
     * parsed.
     */
    public String getExampleString() {
        if (TextUtils.isEmpty(example)) {
            return null;
        }

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(example);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    try {
                        // A value that can't be read as a string is logged and skipped, and the
                        // remaining keys are still appended.
                        stringBuffer.append(next + "." + jsonObject.getString(next) + "\r\n");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A non-object entry ends the scan and returns the lines built so far, whereas
                // getExample skips such an entry and continues.
                return stringBuffer.toString();
            }
        }
        return stringBuffer.toString();
    }

    public int getId() {
        return mid;
    }

    public String getWord() {
        return word;
    }

    public String getPic_file() {
        return pic_file;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoice_file() {
        return voice_file;
    }

    public String getVod_file() {
        return vod_file;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public int getMold_type() {
        return mold_type;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public int getFamiliarity() {
        return familiarity;
    }

    public void setFamiliarity(int familiarity) {
        this.familiarity = familiarity;
    }

    /**
     * A non-static inner class, so every instance needs an enclosing WordItem to construct it.
     */
    public class Example {
        public Example(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String key;
        public String value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the parcel constructor and readFromParcel, and answerCount
     * is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mid);
        dest.writeString(word);
        dest.writeString(pic_file);
        dest.writeString(voice);
        dest.writeString(voice_file);
        dest.writeString(vod_file);
        dest.writeString(note);
        dest.writeInt(type);
        dest.writeInt(sort);
        dest.writeString(example);
        dest.writeInt(mold_type);
        dest.writeByte(isCollection ? (byte) 1 : (byte) 0);
        dest.writeInt(familiarity);
    }

    /**
     * Refills this existing object from a parcel in the same order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        mid = source.readInt();
        word = source.readString();
        pic_file = source.readString();
        voice = source.readString();
        voice_file = source.readString();
        vod_file = source.readString();
        note = source.readString();
        type = source.readInt();
        sort = source.readInt();
        example = source.readString();
        mold_type = source.readInt();
        isCollection = source.readByte() != 0;
        familiarity = source.readInt();
    }

    /**
     * Lets Android rebuild words, and arrays of them, from parcels through the protected
     * constructor.
     */
    public static final Creator<WordItem> CREATOR = new Creator<WordItem>() {
        @Override
        public WordItem createFromParcel(Parcel source) {
            return new WordItem(source);
        }

        @Override
        public WordItem[] newArray(int size) {
            return new WordItem[size];
        }
    };
}
