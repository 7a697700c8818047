/*
 * Sleeps the calling thread, printing an interruption instead of throwing it.
 */
package com.baidu.armvm.util;

public class ThreadUtils {
  //sleep for millions
  public static void sleep(long millions) {
    try {
      Thread.sleep(millions);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
