/*
 * Holds shared int request codes for activity results; only maxCode is final.
 */
package com.quasalor.ugphone;

/** Activity回调编号,全部写在这 */
public class ActivityResultCode {
  public static int firstCode = 300;
  public static int secondCode = 301;
  public static int thirdCode = 302;
  public static int fourthCode = 307;

  public static final int maxCode = 315;
}
