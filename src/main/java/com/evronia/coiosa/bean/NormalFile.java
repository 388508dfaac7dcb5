/*
 * Parcelable, so picked files can travel in an Intent extra. The public constructor leaves
 * selected false. The Parcel constructor and writeToParcel use the same order: name, path, then
 * one byte for selected. Any new field must be added at the same place in both, or every later
 * value is read shifted.
 */
package com.evronia.coiosa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document on storage: name without its extension, full path, and whether it is picked.
 */
public class NormalFile implements Parcelable {

    private String name;
    private String path;
    private boolean selected;

    public NormalFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    protected NormalFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        // Any nonzero byte reads as selected; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
