package com.evronia.coiosa.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evronia.coiosa.database.entity.ChatListInfo;

import java.util.List;

@Dao
public abstract class ChatListInfoDao {

    /** All dialogues, the most recently changed first. */
    @Query("SELECT * FROM chat_list_info ORDER BY time DESC, id DESC")
    public abstract List<ChatListInfo> getAll();

    /** Returns the new row's id. */
    @Insert
    public abstract long insert(ChatListInfo info);

    @Update
    public abstract void update(ChatListInfo info);

    /** The dialogue with this id, or null. */
    @Query("SELECT * FROM chat_list_info WHERE id = :id")
    public abstract ChatListInfo getById(int id);

    /** Same as getById(int), for the id that insert returns. */
    public ChatListInfo getById(long id) {
        return getById((int) id);
    }
}
