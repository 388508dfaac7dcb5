/*
 * Declares the Room database over the three entity tables and exposes one DAO per table, with Room
 * generating the implementation. Changing any entity's columns needs a version above 1 here, plus
 * a migration or fallback in the builder.
 */
package com.evronia.coiosa.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evronia.coiosa.database.dao.ChatListInfoDao;
import com.evronia.coiosa.database.dao.CreationListInfoDao;
import com.evronia.coiosa.database.dao.CreationRecordInfoDao;
import com.evronia.coiosa.database.entity.ChatListInfo;
import com.evronia.coiosa.database.entity.CreationListInfo;
import com.evronia.coiosa.database.entity.CreationRecordInfo;

@Database(entities = {CreationListInfo.class, CreationRecordInfo.class, ChatListInfo.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CreationListInfoDao creationListInfoDao();

    public abstract CreationRecordInfoDao creationRecordInfoDao();

    public abstract ChatListInfoDao chatListInfoDao();
}
