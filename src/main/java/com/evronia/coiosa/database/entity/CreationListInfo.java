/*
 * Room row for a writing entry that also travels between screens as a Parcelable. Room builds rows
 * through the empty constructor, and @Ignore hides the Parcel constructor from it. That
 * constructor must read the seven fields in exactly the order writeToParcel writes them: id,
 * title, image, introduction, messageContent, history, historyTime.
 */
package com.evronia.coiosa.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One writing entry of the home page (image: a drawable name; messageContent: the user's request).
 */
@Entity(tableName = "creation_list_info")
public class CreationListInfo implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String image;
    public String introduction;
    public String messageContent;
    /**
     * Room stores it as 0 or 1; seeded rows start at 0.
     */
    public boolean history;
    public long historyTime;

    public CreationListInfo() {
    }

    @Ignore
    protected CreationListInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image = in.readString();
        introduction = in.readString();
        // messageContent is NULL on seeded rows; Parcel writes a null string and reads it back as
        // null.
        messageContent = in.readString();
        history = in.readByte() != 0;
        historyTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(introduction);
        dest.writeString(messageContent);
        dest.writeByte((byte) (history ? 1 : 0));
        dest.writeLong(historyTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreationListInfo> CREATOR = new Creator<CreationListInfo>() {
        @Override
        public CreationListInfo createFromParcel(Parcel in) {
            return new CreationListInfo(in);
        }

        @Override
        public CreationListInfo[] newArray(int size) {
            return new CreationListInfo[size];
        }
    };
}
