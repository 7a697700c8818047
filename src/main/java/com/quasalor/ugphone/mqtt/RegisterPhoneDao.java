/*
 * Room DAO for the register_phone table that reads every entry, inserts entries while replacing
 * any with the same key, and deletes all rows.
 */
package com.quasalor.ugphone.mqtt;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RegisterPhoneDao {

    @Query("SELECT * FROM register_phone")
    @Nullable
    List<RegisterPhoneEntry> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull RegisterPhoneEntry... registerPhoneEntries);

    @Query("DELETE FROM register_phone")
    void deleteAll();
}
