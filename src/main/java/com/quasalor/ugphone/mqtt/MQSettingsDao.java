/*
 * Room DAO for mq_setting that reads all rows, inserts or updates rows, deletes given rows by id,
 * or empties the table.
 */
package com.quasalor.ugphone.mqtt;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MQSettingsDao {

    @Query("SELECT * FROM mq_setting")
    List<MQSettings> selectAll();

    @Delete
    void delete(MQSettings... mqSettings);

    /**
     * With REPLACE, an update that clashes with a unique key removes the clashing row rather than
     * failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(MQSettings... mqSettings);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MQSettings... mqSettings);

    @Query("DELETE from mq_setting")
    void deleteAll();
}
