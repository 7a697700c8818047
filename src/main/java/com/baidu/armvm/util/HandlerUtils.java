/*
 * Null-tolerant wrappers around an Android Handler: each call does nothing to the queue when the
 * handler is null, so callers can keep sending after their handler is cleared. The removeAndSend
 * variants first drop every pending message with the same what code and then send one, so repeated
 * calls leave at most one such message queued.
 */
package com.baidu.armvm.util;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

  /**
   * With no handler, a bare Message is built with the same what, arg1 and arg2, but it has no
   * target handler.
   */
  public static Message obtainMessage(Handler h, int what, int arg1, int arg2) {
    Message msg;
    if (h != null) {
      msg = h.obtainMessage(what, arg1, arg2);
    } else {
      msg = new Message();
      msg.what = what;
      msg.arg1 = arg1;
      msg.arg2 = arg2;
    }
    return msg;
  }

  public static void removeCallbacksAndMessages(Handler h, Object token) {
    if (h != null) {
      h.removeCallbacksAndMessages(token);
    }
  }

  public static void removeMessages(Handler h, int what) {
    if (h != null) {
      h.removeMessages(what);
    }
  }

  public static void removeAndSendEmpty(Handler h, int what) {
    removeMessages(h, what);
    sendEmptyMessage(h, what);
  }

  public static void removeAndSendEmptyDelayed(Handler h, int what, long delayMillions) {
    removeMessages(h, what);
    sendEmptyMessageDelayed(h, what, delayMillions);
  }

  /**
   * msg must not be null, since its what code is read before any handler check.
   */
  public static void removeAndSend(Handler h, Message msg) {
    removeMessages(h, msg.what);
    sendMessage(h, msg);
  }

  public static void removeAndSendDelayed(Handler h, Message msg, long delayMillions) {
    removeMessages(h, msg.what);
    sendMessageDelayed(h, msg, delayMillions);
  }

  public static void sendEmptyMessage(Handler h, int what) {
    if (h != null) {
      h.sendEmptyMessage(what);
    }
  }

  public static void sendEmptyMessageDelayed(Handler h, int what, long delayMillions) {
    // A delay of zero or less sends nothing, unlike sendMessageDelayed, which passes any delay
    // through.
    if (h != null && delayMillions > 0) {
      h.sendEmptyMessageDelayed(what, delayMillions);
    }
  }

  public static void sendMessage(Handler h, Message msg) {
    if (h != null) {
      h.sendMessage(msg);
    }
  }

  public static void sendMessageDelayed(Handler h, Message msg, long delayMillions) {
    if (h != null) {
      h.sendMessageDelayed(msg, delayMillions);
    }
  }
}
