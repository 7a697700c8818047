/*
 * Static helpers with no shared state beyond the public application field. They frame byte arrays
 * with the four-byte 0,0,0,1 start code, convert between ints and four-byte big- or little-endian
 * arrays, name and prune log files by modification time, build random strings, and read or set
 * screen brightness. The int readers and writers are inverses: the output of intToBytesBigEndian
 * fed to readIntBigEndian returns the original value, and the same holds for the little-endian
 * pair.
 */
package com.baidu.armvm.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {
  public static final String TAG = "Utils";
  public static Application application = null;
  public static final String ALPHANUMERIC_CHARS =
      "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

  public static final byte[] START_CODE = new byte[] {0, 0, 0, 1};

  /**
   * Returns the same array when it is null, empty or already starts with the start code; otherwise
   * a new array four bytes longer, so a 10-byte frame becomes 14 bytes beginning 0,0,0,1.
   */
  public static byte[] prependStartCode(byte[] data) {
    if (data != null && data.length > 0 && !hasStartCode(data)) {
      byte[] buf = new byte[data.length + START_CODE.length];
      System.arraycopy(START_CODE, 0, buf, 0, START_CODE.length);
      System.arraycopy(data, 0, buf, START_CODE.length, data.length);
      data = buf;
    }
    return data;
  }

  /**
   * Uses only the first four bytes and returns -1 for shorter input, a value that four 0xFF bytes
   * also produce; masking with 0xFF stops sign extension, so {0,0,1,2} gives 258.
   */
  public static int readIntBigEndian(byte[] bytes) {
    if (bytes.length < 4) {
      return -1;
    }
    int result = 0;
    result |= (bytes[0] & 0xFF) << 24;
    result |= (bytes[1] & 0xFF) << 16;
    result |= (bytes[2] & 0xFF) << 8;
    result |= bytes[3] & 0xFF;
    return result;
  }

  /**
   * Same rules as the big-endian reader, but byte 0 is least significant, so {2,1,0,0} gives 258.
   */
  public static int readIntLittleEndian(byte[] bytes) {
    if (bytes.length < 4) {
      return -1;
    }
    int result = 0;
    result |= (bytes[0] & 0xFF);
    result |= (bytes[1] & 0xFF) << 8;
    result |= (bytes[2] & 0xFF) << 16;
    result |= (bytes[3] & 0xFF) << 24;
    return result;
  }

  public static boolean deleteFile(String filePath) {
    Boolean result = false;
    if (!TextUtils.isEmpty(filePath)) {
      try {
        File file = new File(filePath);
        // The result reports only that no exception was thrown, not what delete returned.
        file.delete();
        result = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static String createLogFileName() {
    // Uses the default locale and time zone, giving names of the form sw_yyyy-MM-dd.log for the
    // current day.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String nowTime = simpleDateFormat.format(new Date());
    String fileName = "sw_" + nowTime + ".log";
    return fileName;
  }

  public static String findLatestFileName(String floder) {
    String fileName = null;
    if (!TextUtils.isEmpty(floder)) {
      try {
        File fileFolder = new File(floder);
        if (fileFolder.isDirectory()) {
          File[] files = fileFolder.listFiles();
          if (files != null && files.length > 0) {
            long newTime = 0;
            int latestIndex = -1;
            // Subdirectories count as entries too; with equal timestamps the earlier entry in
            // listing order wins because the comparison is strict.
            for (int i = 0; i < files.length; i++) {
              File file = files[i];
              if (file.exists()) {
                long currentTime = file.lastModified();
                if (currentTime > newTime) {
                  newTime = currentTime;
                  latestIndex = i;
                }
              }
            }
            if (newTime > 0 && latestIndex >= 0) {
              fileName = files[latestIndex].getName();
            }
          }
        }
      } catch (Exception e) {
      }
    }

    // A missing or empty folder, a listing error, or entries that all report a zero time fall back
    // to today's log file name.
    if (TextUtils.isEmpty(fileName)) {
      fileName = createLogFileName();
    }
    return fileName;
  }

  public static String randomString(int length) {
    return randomString(ALPHANUMERIC_CHARS, length);
  }

  /**
   * Returns null for empty chars or a length of zero or less; each position is drawn
   * independently, so characters can repeat.
   */
  public static String randomString(String inChars, int length) {
    String output = null;
    if (!TextUtils.isEmpty(inChars) && length > 0) {
      String chars = inChars;
      Random rand = new Random();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < length; i++) {
        sb.append(chars.charAt(rand.nextInt(chars.length())));
      }
      output = sb.toString();
    }
    return output;
  }

  public static float getScreenBrightness(Context context) {
    float value = -1;
    if (context != null) {
      // 125 is returned when the setting is absent; -1 means no context was given.
      value = Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
    return value;
  }

  public static boolean hasStartCode(final byte[] data) {
    boolean hasStartCode = false;
    if (data != null) {
      // At least four bytes are needed to compare against all of START_CODE.
      if (data.length > 3) {
        hasStartCode = data[0] == START_CODE[0]
                && data[1] == START_CODE[1]
                && data[2] == START_CODE[2]
                && data[3] == START_CODE[3];
      }
    }
    return hasStartCode;
  }

  public static byte[] intToBytesBigEndian(int value) {
    byte[] bytes = new byte[4];
    // i runs from 4 down to 1 and writes the lowest byte into bytes[3], so 258 becomes {0,0,1,2}.
    for (int i = 4; i > 0; i--) {
      final int offset = (4 - i) * 8;
      bytes[i - 1] = (byte) ((value >> offset) & 0xFF);
    }
    return bytes;
  }

  public static byte[] intToBytesLittleEndian(int value) {
    byte[] bytes = new byte[4];
    for (int i = 0; i < 4; i++) {
      // Byte i holds bits i*8 upward, so 258 becomes {2,1,0,0}.
      bytes[i] = (byte) ((value >> (i * 8)) & 0xFF);
    }
    return bytes;
  }

  public static void deleteFilesOlderThan(String floder, long expireTime) {
    if (!TextUtils.isEmpty(floder) && expireTime > 0) {
      try {
        File fileFolder = new File(floder);
        if (fileFolder.isDirectory()) {
          File[] files = fileFolder.listFiles();
          long nowTime = System.currentTimeMillis();

          for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.exists()) {
              // expireTime is in milliseconds like lastModified; with 86400000, entries last
              // modified at least a day ago are deleted.
              if (nowTime - file.lastModified() >= expireTime) {
                file.delete();
              }
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public static void setBrightness(final Context context, final float brightness) {
    // Only an Activity gives access to a Window here, and the change is posted to its UI thread,
    // where window attributes are applied.
    if (context != null && context instanceof Activity) {
      ((Activity)context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            setWindowBrightness(((Activity)context).getWindow(), brightness);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  public static void setWindowBrightness(Window window, float brightness) {
    if (window != null) {
      try {
        // The attributes are read, changed and passed back, because setAttributes is what makes
        // the window apply the new brightness.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
