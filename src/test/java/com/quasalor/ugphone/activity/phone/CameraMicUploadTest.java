package com.quasalor.ugphone.activity.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.audio.AudioEncodeThread;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera.VideoRecorder;
import com.quasalor.stub.engine.MciControl;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.utils.LocalDataSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The cloud phone asks for the client's microphone or camera on the play screen (engine stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CameraMicUploadTest extends StandInTest {
    private DeviceItem device;
    private ActivityController<VideoPlayActivity> screen;

    /** A signed-up account on Wi-Fi with its free trial device; the microphone gives a tone in real time. */
    @Before
    public void onWifiWithADevice() throws Exception {
        device = VideoPlayActivityTest.accountOnWifiWithADevice();
        // The play settings outlive a test (the LocalDataSource singleton keeps its store): both start off.
        LocalDataSource.getInstance().setPlayMic(false);
        LocalDataSource.getInstance().setPlayCamera(false);
        // The AAC encoder takes the 4096-byte chunks its format allows (KEY_MAX_INPUT_SIZE) and
        // gives one frame per chunk.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                (in, out) -> out.put(in)));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // 16-bit stereo at 44.1 kHz: size bytes take size / 176.4 ms.
                try {
                    Thread.sleep(Math.max(1, size * 10 / 1764));
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short sample = (short) (8000 * Math.sin(i / 2 * 2 * Math.PI * 440 / 44100));
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
    }

    @After
    public void closeScreen() {
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    /** Opens the screen as the device list does, and waits for the stream's first play report. */
    private VideoPlayActivity open() throws InterruptedException {
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayActivity.launch(list, device);
        Intent intent = shadowOf(list).getNextStartedActivity();
        screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        waitUntil(() -> !reports().isEmpty());
        return screen.get();
    }

    /** The engine's play reports, as the screen's SDK callback logs them. */
    private static List<JSONObject> reports() {
        List<JSONObject> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyPlaySdkCallback")) {
            if (item.msg.startsWith("onPlayInfo s = ")) {
                try {
                    reports.add(new JSONObject(item.msg.substring("onPlayInfo s = ".length())));
                } catch (Exception e) {
                    throw new AssertionError(item.msg, e);
                }
            }
        }
        return reports;
    }

    private static int last(String count) {
        List<JSONObject> reports = reports();
        return reports.isEmpty() ? 0 : reports.get(reports.size() - 1).optInt(count);
    }

    /** The user allows what the screen asked for in the system's dialog. */
    private static void allow(VideoPlayActivity activity, ShadowActivity.PermissionsRequest request) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void theCloudPhoneOpensTheMicTheScreenAsksPermissionThenSendsSamplesUntilItIsClosed() throws Exception {
        // The play setting that lets the SDK capture the mic (no screen of the app sets it yet).
        LocalDataSource.getInstance().setPlayMic(true);
        VideoPlayActivity activity = open();
        assertEquals(1, MciControl.openMic(44100));
        waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(VideoPlayActivity.REQUEST_MIC_CODE, request.requestCode);
        allow(activity, request);
        waitUntil(() -> last("audioUpCount") > 10);
        assertTrue(reports().toString(), last("audioUpCount") > 10);
        assertEquals(0, last("videoUpCount"));

        MciControl.close(MciControl.MICROPHONE);
        int seen = reports().size();
        waitUntil(() -> reports().size() >= seen + 3);
        List<JSONObject> after = reports();
        assertEquals(after.get(seen + 1).optInt("audioUpCount"), after.get(seen + 2).optInt("audioUpCount"));
    }

    /**
     * A front camera of 1280x720 (the stream map needs an IMPLEMENTATION_DEFINED entry besides the
     * YUV one the SDK picks its size from).
     */
    private static void addFrontCamera() throws Exception {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        StreamConfiguration[] sizes = {new StreamConfiguration(ImageFormat.YUV_420_888, 1280, 720, false),
                new StreamConfiguration(0x22, 1280, 720, false)};
        StreamConfigurationDuration[] durations = {new StreamConfigurationDuration(ImageFormat.YUV_420_888, 1280, 720, 33333333L),
                new StreamConfigurationDuration(0x22, 1280, 720, 33333333L)};
        StreamConfiguration[] none = {};
        StreamConfigurationDuration[] noDurations = {};
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes, durations,
                noDurations, none, noDurations, noDurations, none, noDurations, noDurations, none, noDurations, noDurations,
                none, noDurations, noDurations, new HighSpeedVideoConfiguration[0], null, false));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", camera);
    }

    /**
     * The camera request runs to the open camera and its encoder; under Robolectric no frame comes
     * out (MediaCodec.createInputSurface is a native method with no shadow and returns null, and the
     * camera shadows draw nothing), so nothing is sent up.
     */
    @Test
    public void theCloudPhoneOpensTheFrontCameraTheScreenAsksForTheCameraAndOpensItUntilItIsClosed() throws Exception {
        addFrontCamera();
        LocalDataSource.getInstance().setPlayCamera(true);
        VideoPlayActivity activity = open();
        assertEquals(1, MciControl.openCamera(MciControl.FRONT_CAMERA, 720, 1280));
        waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(VideoPlayActivity.REQUEST_CAMERA_CODE, request.requestCode);
        allow(activity, request);
        waitUntil(() -> AVState.getVideoState() == AVState.STATE_RUNNING);
        assertEquals(AVState.STATE_RUNNING, AVState.getVideoState());

        MciControl.close(MciControl.FRONT_CAMERA);
        waitUntil(() -> AVState.getVideoState() == AVState.STATE_STOPPED);
        assertEquals(AVState.STATE_STOPPED, AVState.getVideoState());
    }

    /** Each AAC frame reaches the SDK's callback with its byte count and its time (ms). */
    @Test
    public void theMicEncoderHandsOnEachFrameWithItsLengthAndTime() throws Exception {
        List<int[]> frames = new ArrayList<>();
        AudioEncodeThread encoder = new AudioEncodeThread(new AudioParamsBean());
        encoder.setCallback(new AVCallback() {
            @Override public void onFrame(int trackType, ByteBuffer buffer, int bufferSize, int ptsUs) {
                frames.add(new int[]{buffer.remaining(), bufferSize, ptsUs});
            }
            @Override public void onState(int state) { }
        });
        encoder.configureEncoder();
        encoder.encodeBuffer(new byte[4096]);
        encoder.encodeBuffer(new byte[4096]);
        encoder.release();
        assertArrayEquals(new int[]{4096, 4096, 0}, frames.get(0));
    }

    /** A camera turned a quarter: its 4x2 frames go out as 2x4 pictures, every one of them. */
    @Test
    public void aQuarterTurnedCameraSendsEveryFrame() {
        ShadowMediaCodecList.reset(); // MediaCodecList keeps the (empty) list it read before this test
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build()).build());
        ShadowMediaCodec.addEncoder("avc.encoder", new ShadowMediaCodec.CodecConfig(12, 12, (in, out) -> out.put(in)));
        List<Integer> sizes = new ArrayList<>();
        VideoRecorder recorder = new VideoRecorder(4, 2, 20, new AVCallback() {
            @Override public void onFrame(int trackType, ByteBuffer buffer, int bufferSize, int ptsUs) {
                sizes.add(bufferSize);
            }
            @Override public void onState(int state) { }
        });
        recorder.encoder.addRotation(90);
        byte[] turned = new byte[12];
        for (int i = 0; i < 4; i++) {
            recorder.encoder.rotateInto(new byte[12], turned);
            recorder.encoder.encodeFrame(turned);
            assertEquals(2, recorder.encoder.width);
        }
        assertEquals(List.of(12, 12, 12, 12), sizes);
        recorder.release();
    }

    @Test
    public void withTheMicSettingOffTheCloudPhonesMicRequestIsNotTaken() throws Exception {
        VideoPlayActivity activity = open();
        assertEquals(1, MciControl.openMic(44100));
        int seen = reports().size();
        waitUntil(() -> reports().size() >= seen + 2);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, last("audioUpCount"));
    }
}
