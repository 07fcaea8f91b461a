/*
 * Parcelable question record with a title, theme id, an answer and two type strings. Its options
 * arrive as a JSON object string and are parsed into a map on each getOptions call. writeToParcel,
 * readFromParcel and the Parcel constructor handle the same seven fields in the same order, as the
 * Parcel format requires.
 */
package com.brilevia.french.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Map;

public class LetterEmigratedData implements Parcelable {
    private int id;
    private String title;
    private int theme_id;
    private String options;
    private String right;
    private String title_type;
    private String options_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTheme_id() {
        return theme_id;
    }

    /**
     * Parses on every call, so callers should keep the result rather than call repeatedly.
     * Example: {"A":"oui","B":"non"} gives a two-entry map, and a null options string makes Gson
     * return null.
     */
    public Map<String, String> getOptions() {
        Gson gson = new Gson();
        return gson.fromJson(options, Map.class);
    }

    public String getRight() {
        return right;
    }

    public String getTitle_type() {
        return title_type;
    }

    public String getOptions_type() {
        return options_type;
    }

    /**
     * 0, because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, not by name, so adding a field means adding it at
     * the same place here, in readFromParcel and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.theme_id);
        dest.writeString(this.options);
        dest.writeString(this.right);
        dest.writeString(this.title_type);
        dest.writeString(this.options_type);
    }

    /**
     * Refills this existing instance in writeToParcel's order, as the constructor below does for
     * new ones.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.theme_id = source.readInt();
        this.options = source.readString();
        this.right = source.readString();
        this.title_type = source.readString();
        this.options_type = source.readString();
    }

    public LetterEmigratedData() {
    }

    protected LetterEmigratedData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.theme_id = in.readInt();
        this.options = in.readString();
        this.right = in.readString();
        this.title_type = in.readString();
        this.options_type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<LetterEmigratedData> CREATOR = new Parcelable.Creator<LetterEmigratedData>() {
        @Override
        public LetterEmigratedData createFromParcel(Parcel source) {
            return new LetterEmigratedData(source);
        }

        @Override
        public LetterEmigratedData[] newArray(int size) {
            return new LetterEmigratedData[size];
        }
    };
}
