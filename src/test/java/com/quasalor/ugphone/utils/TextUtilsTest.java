package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtilsTest {
    @Test
    public void copiedTextComesBackFromTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", TextUtils.getClipboardText(app));
        TextUtils.copyToClipboard(app, "device-42");
        assertEquals("device-42", TextUtils.getClipboardText(app));
    }
}
