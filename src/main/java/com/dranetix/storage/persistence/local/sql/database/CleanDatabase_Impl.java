/*
 * Defines the SQL schema for the RedPackets and FileInfo tables and lazily creates one DAO object
 * per table. j wires an anonymous callback into a configuration built from config; its methods
 * create, drop and check that schema and notify the entries of h. f deletes every row, and q maps
 * each DAO interface to the converters that DAO needs.
 */
package com.dranetix.storage.persistence.local.sql.database;

import androidx.room.e1;
import androidx.room.k0;
import androidx.room.o2;
import androidx.room.q2;
import androidx.room.util.h_2;

import com.cleanrecords.data.access.local.dao.RedPacketDao;
import com.cleanrecords.data.access.local.dao.RedPacketDao_Impl;
import com.cleanrecords.data.access.local.dao.FileInfoDao_Impl;
import com.cleanrecords.data.access.local.dao.FileInfoDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CleanDatabase_Impl extends CleanDatabase {
  /**
   * Both methods return the runtime simple class name twice; describeSimpleNameTwice also calls
   * the first one and discards its result.
   */
  public String getSimpleNameTwice() {
    String name = getClass().getSimpleName();
    if (!name.isEmpty()) {
      return name + name;
    }
    return name;
  }

  public String describeSimpleNameTwice() {
    getSimpleNameTwice();
    String current = getClass().getSimpleName();
    if (!current.isEmpty()) {
      return current + current;
    }
    return current;
  }

  /**
   * pause98 runs the 88-step empty loop of pause88 and then 98 more steps; none of these loops
   * touch any state.
   */
  public void pause98() {
    pause88();
    for (int i = 0; i < 98; i++) {}
  }

  public void pause88() {
    for (int i = 0; i < 88; i++) {}
  }

  private void pause8() {
    for (int i = 0; i < 8; i++) {}
  }

  /**
   * volatile together with the synchronized recheck in getRedPacketDao lets other threads read an
   * existing DAO without taking the lock.
   */
  private volatile RedPacketDao _redPacketDao;

  private volatile FileInfoDao _fileInfoDao;

  @Override
  public x0.d j(k0 config) {
    final q2 _openCallback = new q2(config, new q2.a(3) {
      @Override
      public void a(x0.c db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables. Each
        // id is an AUTOINCREMENT primary key that also gets its own index.
        db.K("CREATE TABLE IF NOT EXISTS `RedPackets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromPlatform` TEXT, `fromUser` TEXT, `dateTime` INTEGER NOT NULL)");
        db.K("CREATE INDEX IF NOT EXISTS `index_RedPackets_id` ON `RedPackets` (`id`)");
        db.K("CREATE TABLE IF NOT EXISTS `FileInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `clean_type` INTEGER NOT NULL, `update_data_time` INTEGER NOT NULL)");
        db.K("CREATE INDEX IF NOT EXISTS `index_FileInfo_id` ON `FileInfo` (`id`)");
        // Stores the same hash string that is passed as the first string argument after this
        // callback. INSERT OR REPLACE on a fixed id keeps a single row.
        db.K("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.K("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0032fedebb7cbb2cc2d098a06a0bd3ad')");
      }

      @Override
      public void b(x0.c db) {
        // Drops both tables, then calls b on each entry of h in list order. When h is null, only
        // the drops run.
        db.K("DROP TABLE IF EXISTS `RedPackets`");
        db.K("DROP TABLE IF EXISTS `FileInfo`");
        if (CleanDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CleanDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((o2.b) CleanDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(x0.c db) {
        // Calls a on each entry of h and does nothing else.
        if (CleanDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CleanDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((o2.b) CleanDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(x0.c db) {
        // Stores db in a_3 and passes it to y before the entries of h receive c, so those entries
        // see the field already set.
        CleanDatabase_Impl.this.a_3 = db;
        CleanDatabase_Impl.this.y(db);
        if (CleanDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CleanDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((o2.b) CleanDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(x0.c db) {
      }

      @Override
      public void f(x0.c db) {
        androidx.room.util.c.b(db);
      }

      // Builds the expected columns, foreign keys (none) and id index for each table, then
      // compares them with what h_2.a returns for db and that table's name. It returns false with
      // an Expected/Found message at the first mismatch. RedPackets is checked first, so a
      // mismatch there hides any FileInfo difference. Only when both tables match does it return
      // true with a null message.
      @Override
      public q2.b g(x0.c db) {
        final HashMap<String, h_2.a> _columnsRedPackets = new HashMap<String, h_2.a>(4);
        _columnsRedPackets.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRedPackets.put("fromPlatform", new h_2.a("fromPlatform", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("fromUser", new h_2.a("fromUser", "TEXT", false, 0, null, 1));
        _columnsRedPackets.put("dateTime", new h_2.a("dateTime", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysRedPackets = new HashSet<h_2.b>(0);
        final HashSet<h_2.d> _indicesRedPackets = new HashSet<h_2.d>(1);
        _indicesRedPackets.add(new h_2.d("index_RedPackets_id", false, Arrays.asList("id")));
        final h_2 _infoRedPackets = new h_2("RedPackets", _columnsRedPackets, _foreignKeysRedPackets, _indicesRedPackets);
        final h_2 _existingRedPackets = h_2.a(db, "RedPackets");
        if (! _infoRedPackets.equals(_existingRedPackets)) {
          return new q2.b(false, "RedPackets(com.hopemobi.cleananimlibrary.database.entity.RedPacket).\n"
                  + " Expected:\n" + _infoRedPackets + "\n"
                  + " Found:\n" + _existingRedPackets);
        }
        final HashMap<String, h_2.a> _columnsFileInfo = new HashMap<String, h_2.a>(8);
        _columnsFileInfo.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsFileInfo.put("name", new h_2.a("name", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("path", new h_2.a("path", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("size", new h_2.a("size", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("last_modified", new h_2.a("last_modified", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("file_type", new h_2.a("file_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("clean_type", new h_2.a("clean_type", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("update_data_time", new h_2.a("update_data_time", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysFileInfo = new HashSet<h_2.b>(0);
        final HashSet<h_2.d> _indicesFileInfo = new HashSet<h_2.d>(1);
        _indicesFileInfo.add(new h_2.d("index_FileInfo_id", false, Arrays.asList("id")));
        final h_2 _infoFileInfo = new h_2("FileInfo", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final h_2 _existingFileInfo = h_2.a(db, "FileInfo");
        if (! _infoFileInfo.equals(_existingFileInfo)) {
          return new q2.b(false, "FileInfo(com.hopemobi.cleananimlibrary.database.entity.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        return new q2.b(true, null);
      }
    }, "0032fedebb7cbb2cc2d098a06a0bd3ad", "0a72241f5752a6e509432874ca3a1f9c");
    final x0.d.b _sqliteConfig = x0.d.b.a(config.b).c(config.c).b(_openCallback).a();
    final x0.d _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public e1 i() {
    // No shadow tables and no views, so both maps are empty and only the two table names follow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e1(this, _shadowTablesMap, _viewTables, "RedPackets","FileInfo");
  }

  @Override
  public void f() {
    super.c();
    final x0.c _db = super.o().n1();
    try {
      super.e();
      _db.K("DELETE FROM `RedPackets`");
      _db.K("DELETE FROM `FileInfo`");
      super.I();
    } finally {
      super.k();
      _db.s1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.r0()) {
        _db.K("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    // One entry per DAO interface, each taken from its implementation's getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RedPacketDao.class, RedPacketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The unlocked read returns an existing DAO, and the recheck under the lock makes racing threads
   * share a single RedPacketDao_Impl.
   */
  public RedPacketDao getRedPacketDao() {
    if (_redPacketDao != null) {
      return _redPacketDao;
    } else {
      synchronized(this) {
        if(_redPacketDao == null) {
          _redPacketDao = new RedPacketDao_Impl(this);
        }
        return _redPacketDao;
      }
    }
  }

  /**
   * Same double-checked creation as getRedPacketDao, applied to FileInfoDao_Impl.
   */
  public FileInfoDao getFileInfoDao() {
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }
}
