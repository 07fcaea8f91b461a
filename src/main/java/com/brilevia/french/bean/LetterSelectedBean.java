package com.brilevia.french.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response listing exam themes (letters, vowels or consonants).
 */
public class LetterSelectedBean extends BaseBean<List<LetterSelectedBean.EmigratedData>> {

    /**
     * One exam theme with the letters it teaches; Parcelable so lists of themes can be passed
     * between screens. level is the level that unlocks the theme's test.
     */
    public static class EmigratedData implements Parcelable {
        private int id;
        private String title;
        private int level;
        private List<LetterLearnData> letter_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getLevel() {
            return level;
        }

        public List<LetterLearnData> getLetter_info() {
            return letter_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.level);
            // A null list is written as -1 and comes back null, not empty.
            dest.writeTypedList(this.letter_info);
        }

        public EmigratedData() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected EmigratedData(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.level = in.readInt();
            // LetterLearnData must be Parcelable with a CREATOR, which rebuilds each entry.
            this.letter_info = in.createTypedArrayList(LetterLearnData.CREATOR);
        }

        public static final Parcelable.Creator<EmigratedData> CREATOR = new Parcelable.Creator<EmigratedData>() {
            @Override
            public EmigratedData createFromParcel(Parcel source) {
                return new EmigratedData(source);
            }

            @Override
            public EmigratedData[] newArray(int size) {
                return new EmigratedData[size];
            }
        };
    }
}
