/*
 * Opens CleanDatabase through Room on a named file and checks its RedPackets and FileInfo tables
 * with raw SQL. The first test fills both tables and clears them with clearAllTables. It then
 * reopens the same file to confirm that the empty state persisted and that the schema was
 * accepted. The second test builds a file whose RedPackets table has another shape and expects
 * Room to reject it, naming that table.
 */
package com.dranetix.storage.persistence.local.sql.database;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private CleanDatabase open(String name) {
        // Robolectric runs tests on the main thread, where Room otherwise refuses queries.
        return Room.databaseBuilder(app, CleanDatabase.class, name).allowMainThreadQueries().build();
    }

    private static long count(SupportSQLiteDatabase db, String table) {
        // COUNT(*) always yields exactly one row, so moveToFirst needs no check;
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void createsTablesClearsThemAndPassesSchemaCheckOnReopen() {
        CleanDatabase database = open("clean.db");
        // Room opens lazily; this first getWritableDatabase call is what creates the file and its
        // tables.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO RedPackets (fromPlatform, fromUser, dateTime) VALUES (?, ?, ?)", new Object[] {"chat", "ann", 1L});
        db.execSQL("INSERT INTO FileInfo (name, path, size, last_modified, file_type, clean_type, update_data_time) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[] {"a.log", "/a.log", 10, 2, 1, 1, 3});
        assertEquals(1, count(db, "FileInfo"));
        // clearAllTables empties every table Room owns, so both counts drop to 0 while the same
        // connection stays usable.
        database.clearAllTables();
        assertEquals(0, count(db, "RedPackets"));
        assertEquals(0, count(db, "FileInfo"));
        database.close();

        // Reopening the same name must pass Room's identity and schema checks; a count of 0 shows
        // that the clearing reached the file.
        CleanDatabase reopened = open("clean.db");
        assertEquals(0, count(reopened.getOpenHelper().getWritableDatabase(), "RedPackets"));
        reopened.close();
    }

    @Test
    public void rejectsTableOfAnotherShape() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE RedPackets (id INTEGER PRIMARY KEY, fromUser TEXT)");
        // A nonzero user version makes the file count as already created, so table creation is
        // skipped and the existing RedPackets must be checked instead.
        old.setVersion(3);
        old.close();
        // The error surfaces at getWritableDatabase, not at build, because Room opens on first
        // use.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> open("old.db").getOpenHelper().getWritableDatabase());
        assertTrue(error.getMessage().contains("RedPackets"));
    }
}
