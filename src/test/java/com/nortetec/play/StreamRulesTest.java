/*
 * Pins down stream rules without a network. It covers how SWPlayInfo.parse reads a connect answer
 * and how VideoLevelParser validates video levels. It also fixes the big-endian byte layout of
 * key, clipboard and touch control messages, and how touches map from view to stream pixels,
 * including a stream turned by 90 degrees. Each test builds its inputs by hand and reads the
 * produced buffers field by field.
 */
package com.nortetec.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.MotionEvent;

import com.baidu.armvm.videorender.webrtc.PlayInfo;
import com.baidu.armvm.videorender.webrtc.widget.IView;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.commonplaysdk.VideoLevelParser;
import com.nortetec.commonplaysdk.VideoParam;
import com.nortetec.play.webrtc.HandlerTouchEvent;
import com.og.nativelib.event.ControlClipboardEvent;
import com.og.nativelib.event.ControlKeyEvent;
import com.og.nativelib.event.ControlTouchEvent;
import com.og.nativelib.event.Dimension;
import com.og.nativelib.event.MotionEventHelper;
import com.og.nativelib.event.Point;
import com.og.nativelib.event.Position;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamRulesTest {

    @Test
    public void connectInfoGivesControlAddressAndMode() {
        // A controlList gives tcp mode, with the IP and port of the first control entry.
        SWPlayInfo tcp = SWPlayInfo.parse("{\"code\":0,\"data\":{\"padCode\":\"AC1\",\"sessionId\":\"s1\","
                + "\"controlList\":[{\"controlCode\":\"c\",\"controlInfoList\":[{\"controlIp\":\"host-a\",\"controlPort\":9100}]}]}}");
        assertEquals("AC1", tcp.getPadCode());
        assertEquals("s1", tcp.getSessionId());
        assertEquals("host-a", tcp.getControlIp());
        assertEquals(9100, tcp.getControlPort());
        assertEquals("tcp", tcp.getWebrtcMode());

        // A streamModeList with a remoteList gives p2p mode instead.
        SWPlayInfo p2p = SWPlayInfo.parse("{\"code\":0,\"data\":{\"padCode\":\"AC2\",\"streamModeList\":[\"1\"],"
                + "\"remoteList\":[{\"remoteWsIp\":\"ws-host\",\"remoteWsPort\":8443,\"remoteUdpIp\":\"udp-host\","
                + "\"remoteUdpPort\":3478}]}}");
        assertEquals("p2p", p2p.getWebrtcMode());

        // A data object holding only an errorList parses to null.
        assertNull(SWPlayInfo.parse("{\"code\":0,\"data\":{\"errorList\":[{\"errorCode\":\"7\"}]}}"));
    }

    @Test
    public void videoLevelsAreCheckedAndConverted() {
        HashMap<String, Object> map = new HashMap<>();
        // toVideoLevels returns an error message String when the map fails a check and a
        // VideoLevel array otherwise; an absent videoLevels key is the first failure.
        assertEquals("autoControlQuality = true, must set videoLevels", VideoLevelParser.toVideoLevels(map));
        map.put("videoLevels", 1);
        assertEquals("videoLevels type must VideoParam[]", VideoLevelParser.toVideoLevels(map));
        map.put("videoLevels", new VideoParam[]{new VideoParam(0, 1280, 30, 2048, 1)});
        assertEquals("width must be greater than 0", VideoLevelParser.toVideoLevels(map));
        map.put("videoLevels", new VideoParam[]{new VideoParam(720, 1280, 25, 2048, 2)});
        // The single fps of 25 becomes both minFps and maxFps, and the fifth argument becomes
        // videoQuality.
        SWPlayInfo.VideoLevel level = ((SWPlayInfo.VideoLevel[]) VideoLevelParser.toVideoLevels(map))[0];
        assertEquals(720, level.width);
        assertEquals(1280, level.height);
        assertEquals(25, level.minFps);
        assertEquals(25, level.maxFps);
        assertEquals(2048, level.bitrate);
        assertEquals(2, level.videoQuality);
    }

    @Test
    public void controlMessagesHaveTheirWireFormat() {
        // Layout: type byte 0, the first argument as a byte, then three big-endian ints 4, 0 and
        // 2, for 1 + 1 + 4 + 4 + 4 = 14 bytes.
        ByteBuffer key = ByteBuffer.wrap(new ControlKeyEvent(1, 4, 0, 2).toBuffer());
        assertEquals(14, key.capacity());
        assertEquals(0, key.get());
        assertEquals(1, key.get());
        assertEquals(4, key.getInt());
        assertEquals(0, key.getInt());
        assertEquals(2, key.getInt());

        byte[] clip = new ControlClipboardEvent("hé", true).toBuffer();
        // The text (UTF-8, length first) ends with a NUL byte.
        assertArrayEquals(new byte[]{9, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 3, 'h', (byte) 0xc3, (byte) 0xa9, 0}, clip);

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0);
        // One message per pointer: type 2, the action byte, an int not checked here, an int 0, x
        // 100, y 50, then the stream width and height as shorts.
        ByteBuffer upright = ByteBuffer.wrap(MotionEventHelper.createControlTouchEvent(down, 1080, 1920, 0)[0].toBuffer());
        assertEquals(1 + ControlTouchEvent.PAYLOAD_LENGTH, upright.capacity());
        assertEquals(2, upright.get());
        assertEquals(MotionEvent.ACTION_DOWN, upright.get());
        upright.getInt();
        assertEquals(0, upright.getInt());
        assertEquals(100, upright.getInt());
        assertEquals(50, upright.getInt());
        assertEquals(1080, upright.getShort());
        assertEquals(1920, upright.getShort());

        ByteBuffer turned = ByteBuffer.wrap(MotionEventHelper.createControlTouchEvent(down, 1080, 1920, 90)[0].toBuffer());
        // Offset 10 skips the type, the action and the two ints, landing on x. With rotation 90
        // the point becomes x = 50 (the old y) and y = 1080 - 100 = 980.
        turned.position(10);
        assertEquals(50, turned.getInt());
        assertEquals(980, turned.getInt());
    }

    @Test
    public void aTouchMessageEndsWithItsButtons() {
        ByteBuffer touch = ByteBuffer.wrap(new ControlTouchEvent(MotionEvent.ACTION_UP, 3,
                new Position(new Point(10, 20), new Dimension(1080, 1920)), (short) 1, 1).toBuffer());
        // Offset 22 is past x, y and the two size shorts (10 + 4 + 4 + 2 + 2); the short 1 and the
        // int 1 from the constructor's last two arguments end the message.
        touch.position(22);
        assertEquals(1, touch.getShort());
        assertEquals(1, touch.getInt());
        assertEquals(0, touch.remaining());
    }

    @Test
    public void twoFingersOnATurnedStreamMapAlike() {
        // Two pointers at (100, 50) and (200, 50) in one move event.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = 100 * (i + 1);
            points[i].y = 50;
        }
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0);
        ControlTouchEvent[] touches = MotionEventHelper.createControlTouchEvent(move, 1080, 1920, 90);
        for (int i = 0; i < 2; i++) {
            ByteBuffer touch = ByteBuffer.wrap(touches[i].toBuffer());
            touch.position(10);
            assertEquals(50, touch.getInt());
            // Each pointer maps the same way under 90 degrees: x becomes 50 and y becomes 1080
            // minus the old x, giving 980 and 880, while the size shorts swap to 1920 by 1080.
            assertEquals(1080 - 100 * (i + 1), touch.getInt());
            assertEquals(1920, touch.getShort());
            assertEquals(1080, touch.getShort());
        }
    }

    @Test
    public void touchesMapFromViewToStreamPixels() {
        // Holds the action and the first pointer's x and y from the last touch the view received.
        int[] last = new int[3];
        IView view = new IView() {
            @Override public void onTouchEvent(MotionEvent event, boolean isPortrait) { }
            @Override public void onTouchEvent(int action, int count, int[] x, int[] y, float[] pressure) {
                last[0] = action;
                last[1] = x[0];
                last[2] = y[0];
            }
            @Override public void onDrawFrame() { }
            @Override public void onFirstFrameRendered() { }
            @Override public void onVideoResolutionChanged(int w, int h, int rotation) { }
        };
        PlayInfo.getInstance().setVideoSize(720, 1280, 0);
        // A 720 by 1280 stream on a 360 by 640 view scales each axis by 2, so a move at (90, 160)
        // maps to (180, 320).
        PlayInfo.getInstance().setViewSize(360, 640);
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 160, 0);
        HandlerTouchEvent.handlerMotionEvent(move, true, view);
        assertArrayEquals(new int[]{HandlerTouchEvent.ACTION_MOVE, 180, 320}, last);

        // A portrait stream shown turned in a landscape view: the axes swap.
        PlayInfo.getInstance().setViewSize(640, 360);
        // The stream's width now runs along the view's height, so x = 720 - 90 * 2 = 540 and y =
        // 160 * 2 = 320.
        HandlerTouchEvent.handlerMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 90, 0), false, view);
        assertArrayEquals(new int[]{HandlerTouchEvent.ACTION_DOWN, 540, 320}, last);
    }
}
