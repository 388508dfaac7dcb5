package com.evronia.coiosa.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved AI dialogue: title and content as listed, messages as JSON, time of the last change.
 */
@Entity(tableName = "chat_list_info")
public class ChatListInfo {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String content;
    public String messages;
    public long time;
}
