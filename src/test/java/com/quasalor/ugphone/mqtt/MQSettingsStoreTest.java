package com.quasalor.ugphone.mqtt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MQSettingsStoreTest {
    /** Opened as DatabaseFactory opens the app's database. */
    private AppDatabase open() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "UgPhone")
                .allowMainThreadQueries().build();
    }

    @Test
    public void savedSettingsComeBackAfterReopen() {
        AppDatabase db = open();
        MQSettings s = new MQSettings();
        s.setServerUrl("tcp://localhost:1883");
        s.setMqttClientId("c-1");
        s.setTopics("t/1");
        s.setPwd("p");
        db.mqSettingsDao().insert(s);
        db.close();
        db = open();
        List<MQSettings> all = db.mqSettingsDao().selectAll();
        assertEquals(1, all.size());
        assertEquals("c-1", all.get(0).getMqttClientId());
        assertEquals("t/1", all.get(0).getTopics());
        db.mqSettingsDao().deleteAll();
        assertEquals(0, db.mqSettingsDao().selectAll().size());
    }
}
