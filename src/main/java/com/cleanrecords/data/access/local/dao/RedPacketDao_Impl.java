/*
 * Implementation of RedPacketDao that stores the Room database handle passed to its constructor
 * and reports, through an empty list, that no type converters are needed.
 */
package com.cleanrecords.data.access.local.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class RedPacketDao_Impl implements RedPacketDao {
  private final RoomDatabase __db;

  public RedPacketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
