/*
 * Room DAO interface for file info that declares no queries, so its implementation holds only the
 * database.
 */
package com.cleanrecords.data.access.local.dao;

import androidx.room.Dao;

@Dao
public interface FileInfoDao {
}
