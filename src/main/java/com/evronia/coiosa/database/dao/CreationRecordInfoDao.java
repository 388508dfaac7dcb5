/*
 * Inserts one generated result and returns its new recordId, the row id Room reports.
 */
package com.evronia.coiosa.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.evronia.coiosa.database.entity.CreationRecordInfo;

@Dao
public interface CreationRecordInfoDao {

    @Insert
    long insert(CreationRecordInfo info);
}
