/*
 * Room DAO with one query that reads every row of ad_user_test as a nullable list of AdUser1.
 */
package com.quasalor.ugphone.room;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Dao
public interface AdUserDao {


    @Query("SELECT * FROM ad_user_test")
    public @Nullable List<AdUser1> getAdUsers();

}
