/*
 * Models one word record as received from JSON, where book_id and book_unit_id map to lexiconId
 * and unitId, with the word itself nested as a WordItem in letter_info. It is Parcelable, and the
 * parcel constructor, writeToParcel and readFromParcel share one field order. The nested word is
 * written as a parcelable and read back with WordItem's class loader. isSelect is a public flag
 * that defaults to true and also travels in the parcel.
 */
package com.brilevia.french.lexicon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WordRecordItem implements Parcelable{
    private int id;
    private int letter_id;
    private int user_id;
    private int familiarity;
    private String create_time;
    private String update_time;
    @SerializedName("book_id")
    private int lexiconId;
    @SerializedName("book_unit_id")
    private int unitId;
    private int type;
    private WordItem letter_info;
    /**
     * Public and true by default, so a record counts as selected until a caller clears it; it is
     * parceled as one byte.
     */
    public boolean isSelect = true;

    public int getId() {
        return id;
    }

    public int getLetter_id() {
        return letter_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getFamiliarity() {
        return familiarity;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getLexiconId() {
        return lexiconId;
    }

    public int getUnitId() {
        return unitId;
    }

    public int getType() {
        return type;
    }

    public void setLexiconId(int lexiconId) {
        this.lexiconId = lexiconId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setLetter_info(WordItem letter_info) {
        this.letter_info = letter_info;
    }

    public WordItem getLetter_info() {
        return letter_info;
    }

    public WordRecordItem() {
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected WordRecordItem(Parcel in) {
        id = in.readInt();
        letter_id = in.readInt();
        user_id = in.readInt();
        familiarity = in.readInt();
        create_time = in.readString();
        update_time = in.readString();
        lexiconId = in.readInt();
        unitId = in.readInt();
        type = in.readInt();
        // Uses WordItem's class loader so the nested word's CREATOR can be found. A null
        // letter_info is carried through and read back as null.
        letter_info = in.readParcelable(WordItem.class.getClassLoader());
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(letter_id);
        dest.writeInt(user_id);
        dest.writeInt(familiarity);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeInt(lexiconId);
        dest.writeInt(unitId);
        dest.writeInt(type);
        // Writes the nested word through its own writeToParcel, passing the same flags.
        dest.writeParcelable(letter_info, flags);
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites this object's fields from a parcel, in writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        letter_id = source.readInt();
        user_id = source.readInt();
        familiarity = source.readInt();
        create_time = source.readString();
        update_time = source.readString();
        lexiconId = source.readInt();
        unitId = source.readInt();
        type = source.readInt();
        letter_info = source.readParcelable(WordItem.class.getClassLoader());
        isSelect = source.readByte() != 0;
    }

    /**
     * Lets Android rebuild records, and arrays of them, from parcels through the protected
     * constructor.
     */
    public static final Parcelable.Creator<WordRecordItem> CREATOR = new Parcelable.Creator<WordRecordItem>() {
        @Override
        public WordRecordItem createFromParcel(Parcel source) {
            return new WordRecordItem(source);
        }

        @Override
        public WordRecordItem[] newArray(int size) {
            return new WordRecordItem[size];
        }
    };
}
