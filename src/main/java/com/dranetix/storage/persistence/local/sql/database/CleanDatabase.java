/*
 * Abstract database class extending o2 that exposes the red packet and file info DAOs through
 * abstract getters that a subclass implements.
 */
package com.dranetix.storage.persistence.local.sql.database;

import androidx.room.o2;

import com.cleanrecords.data.access.local.dao.FileInfoDao;
import com.cleanrecords.data.access.local.dao.RedPacketDao;

/** The clean records database; Room opens it as CleanDatabase_Impl. */
public abstract class CleanDatabase extends o2 {
    public abstract RedPacketDao getRedPacketDao();

    public abstract FileInfoDao getFileInfoDao();
}
