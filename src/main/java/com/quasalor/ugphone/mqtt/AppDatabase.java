/*
 * Room database with the mq_setting entity at schema version 1, handing out its settings DAO.
 */
package com.quasalor.ugphone.mqtt;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {MQSettings.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract MQSettingsDao mqSettingsDao();
}
