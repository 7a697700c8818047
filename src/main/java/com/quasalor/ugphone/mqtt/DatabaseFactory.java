/*
 * Builds one Room AppDatabase file named UgPhone for the process, using the application context
 * from App.instance. getDatabase creates it lazily on first call with double-checked locking and
 * returns the same object afterwards. MIGRATION_1_2 holds a step that creates the ad_user_test
 * table for a move from schema 1 to 2.
 */
package com.quasalor.ugphone.mqtt;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quasalor.ugphone.App;

public class DatabaseFactory {

    public final static String DATABASE_NAME="UgPhone";
    public static AppDatabase database;

    public static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ad_user_test (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,`ad_request_id` TEXT,`game_id` TEXT,`page_id` TEXT,`download_id` TEXT,`download_file` TEXT,`game_url` TEXT,`package_name` TEXT,`ad_id` TEXT,`user_id` TEXT,`value` TEXT,`is_download_complete` INTEGER NOT NULL DEFAULT 0,`ad_type` INTEGER NOT NULL DEFAULT 0)");
        }
    };

    public static AppDatabase getDatabase(){
        // The outer check skips the lock once the database exists; the inner one stops two threads
        // that both saw null from building two instances.
        if (database == null) {
            synchronized (DatabaseFactory.class) {
                if (database == null) {
                    // allowMainThreadQueries stops Room from throwing when a DAO call runs on the
                    // UI thread.
                    database = Room.databaseBuilder(App.instance.getApplicationContext(),
                                    AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }
}
