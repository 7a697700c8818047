/*
 * Adapts a TcpVideoRender for hardware decoding. attach accepts one hardware player id at a time,
 * and setSurfaceView installs a render callback that reports render data and routes touches.
 * setKeyEventHandler builds the HandlerEvent those touches go to, so it must come after
 * setSurfaceView; otherwise no HandlerEvent is created and touches return false. videoSize is
 * shared by reference with HandlerEvent, so size updates change how later touches are scaled.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.ARender;
import com.baidu.armvm.videorender.HardRender;
import com.baidu.armvm.videorender.TcpVideoRender;

public class HardDisplay implements BaseDisPlay {

  private final static String TAG = "HardDisplay";
  public TcpVideoRender surfaceView;
  private byte[] lock = new byte[0];
  /**
   * Starts at 720x1280 until the stream reports its size.
   */
  private final Point videoSize = new Point(720 , 1280);
  /**
   * 0 means no player is attached.
   */
  private int mPlayerId = 0;
  private HandlerEvent mHandlerEvent;
  private SWDataSource swDataSource;

  @Override
  public boolean attach(int decodeType, int playerId) {

    if (decodeType != SWPlayerImpl.DECODE_TYPE_HARD) {
      SWLog.e(TAG, "id:" + playerId + ", attach, not support this decode type:" + decodeType);
      return false;
    }

    synchronized (lock) {
      // Ids are compared with 0, so attaching id 0 succeeds but leaves the display free for
      // another player.
      if (mPlayerId != 0) {
        return false;
      }
      mPlayerId = playerId;
    }
    return true;
  }

  @Override
  public boolean detach(int id) {
    synchronized (lock) {
      // Only the currently attached id may detach.
      if (mPlayerId != id) {
        return false;
      }
      mPlayerId = 0;
    }

    return true;
  }

  @Override
  public long getRef() {
    return 0;
  }

  @Override
  public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener) {

  }

  public HardRender getRenderer() {

    if (surfaceView != null) {
      final ARender renderer = surfaceView.getRenderer();
      // Returns null when the view has no renderer or a different renderer type.
      if (renderer != null && renderer instanceof HardRender) {
        return (HardRender) renderer;
      }
    }
    return null;
  }

  @Override
  public void pauseOrResume(boolean isResume) {

  }

  @Override
  public Surface getSurface() {
    if (surfaceView != null) {
      return surfaceView.getSurface();
    }
    return null;
  }

  @Override
  public void init(int id, int decodeType) {
    if(surfaceView != null) {
      surfaceView.setHardRender(decodeType);
    }
  }

  @Override
  public boolean isVideoSizeChanged(int width, int height) {
    // Example: with 720x1280 stored, a call with 1080x1920 stores it and returns true; repeating
    // the call returns false.
    if (!videoSize.equals(width, height)) {
      videoSize.set(width, height);
      return true;
    }
    return false;
  }

  @Override
  public void release(boolean clianup) {
    // The handler is released before the view is destroyed, so it no longer holds the view.
    if (mHandlerEvent != null) {
      mHandlerEvent.release();
      mHandlerEvent = null;
    }
    if( surfaceView != null){
      surfaceView.destroy();
      surfaceView = null;
    }
  }

  @Override
  public void removeFirstFrameTimeout() {

  }

  @Override
  public void resetVideoSize(int width, int height) {
    videoSize.set(width, height);
  }

  @Override
  public void setKeyEventHandler(SWKeyEvent keyEvent) {
    synchronized (lock) {
      // Only a key handler that is also an SWDataSource is kept; it serves both as the input
      // sender and as the touch forwarder.
      if (keyEvent instanceof SWDataSource) {
        swDataSource = (SWDataSource) keyEvent;
        if (surfaceView != null) {
          mHandlerEvent = new HandlerEvent(swDataSource, lock, keyEvent, surfaceView);
        }
      }
    }
  }

  @Override
  public void setOrientation(int orientation) {
    if (surfaceView != null) {
      surfaceView.setOrientation(orientation);
    }
  }

  @Override
  public void setSurfaceView(TcpVideoRender surfaceView) {
    this.surfaceView = surfaceView;
    if (surfaceView != null) {

      surfaceView.setCallback(new HardRender.Callback() {
        @Override
        public void collectVideoRenderer(String s) {
          if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
            FullLinkVideoQualityUtil.appendData(s);
          }
          if (swDataSource != null) {
            swDataSource.collectVideoRenderer();
          }
        }

        @Override
        public int getVideoHeight() {
          return Util.getVideoHeight();
        }

        @Override
        public int getVideoWidth() {
          return Util.getVideoWidth();
        }

        @Override
        public boolean isVideoChanged() {
          return Util.isVideoChanged();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, boolean isPortrait) {

          // Touches are dropped until the data source reports that it is initialized.
          if (swDataSource != null && swDataSource.commonStates != null && swDataSource.commonStates.isInitialized() && mHandlerEvent != null) {
            return mHandlerEvent.handlerTouchEvent(event, videoSize, isPortrait);
          }
          return false;
        }
      });

    }
  }
}
