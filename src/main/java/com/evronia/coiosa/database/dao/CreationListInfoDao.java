/*
 * Reads the writing entries by ascending id, which is the seeding order of DatabaseSingle's
 * CREATIONS, and updates one entry matched on its primary key.
 */
package com.evronia.coiosa.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.evronia.coiosa.database.entity.CreationListInfo;

import java.util.List;

@Dao
public interface CreationListInfoDao {

    @Query("SELECT * FROM creation_list_info ORDER BY id ASC")
    List<CreationListInfo> getAll();

    @Update
    void update(CreationListInfo info);
}
