package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.quasalor.ugphone.ui.bean.SelectResolutionBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataSourceTest {

    @Test
    public void streamSettingsOutliveTheStoreThatWroteThem() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalDataSource first = new LocalDataSource();
        first.setPixelModel(2);
        first.setSelectResolution("svc-7", new SelectResolutionBean(720, 1280, 1));
        first.setFloatHX(33f);

        LocalDataSource later = new LocalDataSource();
        assertEquals(2, later.getPixelModel());
        assertEquals(new SelectResolutionBean(720, 1280, 1), later.getSelectResolution("svc-7"));
        assertNull(later.getSelectResolution("svc-8"));
        assertEquals(33f, later.getFloatHX(), 0f);
        assertEquals(80f, later.getFloatHY(), 0f);
    }
}
