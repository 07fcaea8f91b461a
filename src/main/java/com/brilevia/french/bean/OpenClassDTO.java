/*
 * Holds one open class's id, title, 16:9 thumbnail and view count, and copies them into and out of
 * a Parcel. writeToParcel writes int, string, string, int, and the protected constructor reads
 * them back in that same order. CREATOR connects the two. Adding a field means changing both sides
 * at the same position, or later fields are read in the wrong place.
 */
package com.brilevia.french.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevia.french.utils.ClassCompareUtil;

/**
 * Open class summary; Parcelable so the list can be passed to the open class screen.
 */
public class OpenClassDTO extends ClassCompareUtil implements Parcelable {
    private int id;
    private String title;
    private String thumb_16_9;
    private int views;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb_16_9() {
        return thumb_16_9;
    }

    /**
     * Returned as an int here, unlike counts that other beans give back as text.
     */
    public int getViews() {
        return views;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor exactly; for example, swapping title and
        // thumb_16_9 would give each the other's value on reading.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb_16_9);
        dest.writeInt(this.views);
    }

    public OpenClassDTO() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected OpenClassDTO(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.thumb_16_9 = in.readString();
        this.views = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<OpenClassDTO> CREATOR = new Parcelable.Creator<OpenClassDTO>() {
        @Override
        public OpenClassDTO createFromParcel(Parcel source) {
            return new OpenClassDTO(source);
        }

        @Override
        public OpenClassDTO[] newArray(int size) {
            // Gives Parcel an empty typed array of the requested size when reading arrays of this
            // class.
            return new OpenClassDTO[size];
        }
    };
}
