/*
 * Checks what PlatformSdk reports and how init reads its settings. The effective config version
 * and the device info must survive a protobuf round trip. Init through DMSdkManager must reject a
 * setting of the wrong type but parse consent flags given as text. A negative latitude and
 * longitude from the app's location must reach the device geo unchanged.
 */
package com.bririvan.global.sdk.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.ads.adapter.AdapterInfo;
import com.bririvan.global.sdk.ads.adapter.DMSdkManager;
import com.bririvan.global.sdk.common.config.DMConfig;
import com.bririvan.global.sdk.common.config.PermissionConfig;
import com.bririvan.global.sdk.common.proto.Config;
import com.bririvan.global.sdk.common.proto.DMDevice;
import com.bririvan.global.sdk.common.utils.DeviceUtils;
import com.bririvan.global.sdk.l.ConfigManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class PlatformSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DMAdSdk.reset();
        // The configuration set through ConfigManager is process-wide, so it is cleared after each
        // test.
        ConfigManager.getInstance().setConfiguration(null);
    }

    @Test
    public void effectiveConfigAndDeviceInfoTravelAsProtobuf() throws Exception {
        // Nothing stored on the device: the version comes from the configuration in force.
        ConfigManager.getInstance().setConfiguration(Config.Configuration.newBuilder().setVersion("v7").build());
        Config.ConfigEffectiveInfo info = PlatformSdk.getConfigEffectiveInfo(app);
        // Serialising to bytes and parsing back checks that the field survives the wire form, not
        // just the builder.
        assertEquals("v7", Config.ConfigEffectiveInfo.parseFrom(info.toByteArray()).getConfigVersion());

        // The static context used by DeviceUtils is set before device info is requested.
        DeviceUtils.appContext = app;
        DMDevice.Device device = DMDevice.Device.parseFrom(PlatformSdk.device().getDeviceInfo().toByteArray());
        // Both fields are expected to be 1 after the round trip.
        assertEquals(1, device.getOs());
        assertEquals(1, device.getOrientation());
    }

    @Test
    public void adapterSettingsOfTheWrongTypeSkipInitAndConsentsComeFromText() {
        Map<String, Object> wrong = new HashMap<>();
        // A string given for this setting makes the whole init fail, as isInitSuccess shows.
        wrong.put(AdapterInfo.CAN_GET_ANDROID_ID, "false");
        DMSdkManager.getInstance().initSdk(app, wrong);
        assertFalse(DMAdSdk.getInstance().isInitSuccess());

        Map<String, Object> extra = new HashMap<>();
        // Consents are accepted as text: "no" gives CCPA consent false and "TRUE" gives adult
        // true, while GDPR consent, not given at all, is expected to be true.
        extra.put(AdapterInfo.CCPA_CONSENT, "no");
        extra.put(AdapterInfo.IS_ADULT, "TRUE");
        DMSdkManager.getInstance().initSdk(app, extra);
        assertTrue(DMAdSdk.getInstance().isInitSuccess());
        assertFalse(PlatformSdk.getPrefs().isCCPAConsent());
        assertTrue(PlatformSdk.getPrefs().isGDPRConsent());
        assertTrue(PlatformSdk.getPrefs().isAdult());
    }

    @Test
    public void aLocationWestAndSouthOfZeroTravelsInTheDeviceGeo() throws Exception {
        DeviceUtils.appContext = app;
        Location location = new Location("gps");
        location.setLatitude(-34.6);
        location.setLongitude(-58.4);
        // permissionConfig is static; the original is kept and put back in the finally block so
        // later tests see it.
        PermissionConfig before = DMConfig.permissionConfig;
        DMConfig.permissionConfig = new PermissionConfig() {
            @Override public Location getLocation() { return location; }
        };
        try {
            // No coordinates came from the IP lookup, so the geo is built from the app's location.
            Method buildGeo = DeviceUtils.class.getDeclaredMethod("buildGeo");
            buildGeo.setAccessible(true);
            DMDevice.Device.Geo geo = (DMDevice.Device.Geo) buildGeo.invoke(DeviceUtils.getInstance());
            assertEquals(-34.6, geo.getLat(), 0);
            assertEquals(-58.4, geo.getLon(), 0);
        } finally {
            DMConfig.permissionConfig = before;
            // The static IP coordinates are set back to zero, the state in which buildGeo uses the
            // app's location.
            DeviceUtils.longitude = 0;
            DeviceUtils.latitude = 0;
        }
    }
}
