/*
 * Keeps one MQSettings record both in memory and in the mq_setting table. save caches the given
 * record and replaces the table's contents with it; clear empties both. getSettings answers from
 * the cache, or hands FutureTaskUtils a task that reads the first stored row and places it in the
 * cache through onResult.
 */
package com.quasalor.ugphone.mqtt;

import com.quasalor.ugphone.utils.FutureTaskUtils;

import java.util.List;

public class MQSettingsRepo {

    public MQSettingsDao dao;
    public MQSettings cachedSettings = null;

    public MQSettingsRepo() {
        dao = DatabaseFactory.getDatabase().mqSettingsDao();
    }

    public void clear() {
        cachedSettings = null;
        dao.deleteAll();
    }

    public MQSettings getSettings() {
        if (cachedSettings != null) {
            return cachedSettings;
        } else {
            FutureTaskUtils.getInstance().execute(new FutureTaskUtils.FutureTaskCallBack<MQSettings>() {
                @Override
                public MQSettings compute() {
                    List<MQSettings> settings = dao.selectAll();
                    if (settings != null && !settings.isEmpty()) {
                        // Only the first row is used; save keeps the table at a single row.
                        return settings.get(0);
                    }
                    return null;
                }

                @Override
                public void onResult(MQSettings result) {
                    cachedSettings = result;
                }
            });
            // Returns the cache as it stands once execute returns; if onResult has not run yet,
            // this is null, and a later call sees the loaded value.
            return cachedSettings;
        }
    }

    public void save(MQSettings deviceSettings) {
        cachedSettings = deviceSettings;
        // Deleting before inserting leaves exactly the saved record, which get(0) in getSettings
        // then reads.
        dao.deleteAll();
        dao.insert(deviceSettings);
    }

}
