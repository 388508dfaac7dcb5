/*
 * Room DAO for saved dialogues. getAll breaks equal times by id descending, so id 7 comes before
 * id 5. insert returns the new row id, and update and getById match on the primary key.
 */
package com.evronia.coiosa.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evronia.coiosa.database.entity.ChatListInfo;

import java.util.List;

@Dao
public interface ChatListInfoDao {

    /** The most recently changed first. */
    @Query("SELECT * FROM chat_list_info ORDER BY time DESC, id DESC")
    List<ChatListInfo> getAll();

    @Insert
    long insert(ChatListInfo info);

    @Update
    void update(ChatListInfo info);

    @Query("SELECT * FROM chat_list_info WHERE id = :id")
    ChatListInfo getById(int id);
}
