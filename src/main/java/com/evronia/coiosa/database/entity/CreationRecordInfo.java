package com.evronia.coiosa.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One generated result of a writing entry (id: the entry's id; recordId: the record's own key).
 */
@Entity(tableName = "creation_record_info")
public class CreationRecordInfo {

    @PrimaryKey(autoGenerate = true)
    public int recordId;
    public int id;
    public String title;
    public String image;
    public String messageContent;
    public String result;
    public long time;

    public CreationRecordInfo(int id, String title, String image, String messageContent,
                              String result, long time) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.messageContent = messageContent;
        this.result = result;
        this.time = time;
    }
}
