/*
 * Parcelable learning entry with a word, media and note strings, and type and sort numbers. It
 * also has an example field kept as a JSON array string, which getExample parses into example
 * objects on each call. writeToParcel, readFromParcel and the Parcel constructor move the same ten
 * fields in the same order.
 */
package com.brilevia.french.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LetterLearnData implements Parcelable {
    private int id;
    private String word;
    private String pic_file;
    private String voice;
    private String voice_file;
    private String vod_file;
    private String note;
    private int type;
    private int sort;
    private String example;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    /**
     * Declared as Object although the field is a String, so callers cast it back to String or get
     * null.
     */
    public Object getPic_file() {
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

    // 获取例子
    public List<example> getExample() {
        Gson gson = new Gson();
        // The TypeToken keeps the element type at runtime so Gson builds example objects rather
        // than maps. For example, one array element with sentence, read and translate gives a
        // one-item list, and a null string gives null.
        Type type = new TypeToken<ArrayList<example>>() {
        }.getType();
        return gson.fromJson(example, type);
    }

    /**
     * Shares its lowercase name with the string field. In getExample, example inside the TypeToken
     * names this class, while example passed to fromJson names the field.
     */
    public static class example {
        public String sentence;
        public String read;
        public String translate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints and strings are read back by position, so this order must match readFromParcel and the
     * Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.word);
        dest.writeString(this.pic_file);
        dest.writeString(this.voice);
        dest.writeString(this.voice_file);
        dest.writeString(this.vod_file);
        dest.writeString(this.note);
        dest.writeInt(this.type);
        dest.writeInt(this.sort);
        dest.writeString(this.example);
    }

    /**
     * Refills this instance using the same ten-field order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.word = source.readString();
        this.pic_file = source.readString();
        this.voice = source.readString();
        this.voice_file = source.readString();
        this.vod_file = source.readString();
        this.note = source.readString();
        this.type = source.readInt();
        this.sort = source.readInt();
        this.example = source.readString();
    }

    public LetterLearnData() {
    }

    protected LetterLearnData(Parcel in) {
        this.id = in.readInt();
        this.word = in.readString();
        this.pic_file = in.readString();
        this.voice = in.readString();
        this.voice_file = in.readString();
        this.vod_file = in.readString();
        this.note = in.readString();
        this.type = in.readInt();
        this.sort = in.readInt();
        this.example = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances through the Parcel constructor;
     * newArray only allocates the array.
     */
    public static final Parcelable.Creator<LetterLearnData> CREATOR = new Parcelable.Creator<LetterLearnData>() {
        @Override
        public LetterLearnData createFromParcel(Parcel source) {
            return new LetterLearnData(source);
        }

        @Override
        public LetterLearnData[] newArray(int size) {
            return new LetterLearnData[size];
        }
    };
}
