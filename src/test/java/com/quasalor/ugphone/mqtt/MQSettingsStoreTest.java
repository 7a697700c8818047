/*
 * Saves two MQTT settings records, reopens the database, and checks that only the later record
 * remains and is read back; clear then leaves getSettings returning null.
 */
package com.quasalor.ugphone.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MQSettingsStoreTest {
    @Test
    public void savedSettingsComeBackAfterReopenAndClearEmptiesTheStore() {
        reopen();
        new MQSettingsRepo().save(settings("c-0", "t/0"));
        new MQSettingsRepo().save(settings("c-1", "t/1"));
        reopen();
        MQSettings back = new MQSettingsRepo().getSettings();
        assertEquals("c-1", back.getMqttClientId());
        assertEquals("t/1", back.getTopics());
        // One row after two saves: a save replaces the stored settings instead of adding a second
        // row.
        assertEquals(1, DatabaseFactory.getDatabase().mqSettingsDao().selectAll().size());

        new MQSettingsRepo().clear();
        assertNull(new MQSettingsRepo().getSettings());
    }

    /** Opened again, as a new start of the app opens it (in this app's files). */
    private static void reopen() {
        // Closing and nulling the cached database forces the next DatabaseFactory access to build
        // it again, so the read-back comes from the stored file rather than from memory.
        if (DatabaseFactory.database != null) DatabaseFactory.database.close();
        DatabaseFactory.database = null;
    }

    private static MQSettings settings(String clientId, String topic) {
        MQSettings s = new MQSettings();
        s.setServerUrl("tcp://localhost:1883");
        s.setMqttClientId(clientId);
        s.setTopics(topic);
        s.setPwd("p");
        return s;
    }
}
