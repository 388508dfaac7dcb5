package com.evronia.coiosa.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved AI dialogue. title and content are shown in the list (e.g. the first question and
 * the last answer); messages holds the dialogue's messages as a JSON string; time is the last
 * change in milliseconds.
 */
@Entity(tableName = "chat_list_info")
public class ChatListInfo implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String content;
    public String messages;
    public long time;

    public ChatListInfo() {
    }

    @Ignore
    protected ChatListInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        messages = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(messages);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatListInfo> CREATOR = new Creator<ChatListInfo>() {
        @Override
        public ChatListInfo createFromParcel(Parcel in) {
            return new ChatListInfo(in);
        }

        @Override
        public ChatListInfo[] newArray(int size) {
            return new ChatListInfo[size];
        }
    };
}
