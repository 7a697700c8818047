/*
 * Checks Android runtime permissions and asks for missing ones. The has and filter methods only
 * query the current grant state. Most request methods collect the permissions not yet granted and
 * pass them to ActivityCompat.requestPermissions with a code from ActivityResultCode. Requests are
 * asynchronous: the user's answer arrives later in the activity's or fragment's
 * onRequestPermissionsResult under the same code, where allGranted can test the results array.
 * checkOverlayPermission works differently, because overlay access is granted on a system settings
 * page rather than in a permission dialog.
 */
package com.quasalor.ugphone.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quasalor.ugphone.ActivityResultCode;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * The permission list that requestAudioPermission sends; it holds only RECORD_AUDIO.
     */
    public static String[] audioPermissions;

    static {
        audioPermissions = new String[] {
            Manifest.permission.RECORD_AUDIO
        };
    }

    /**
     * Returns true only when the app may already draw overlays. Otherwise, if isApplyAuthorization
     * is set, it opens the overlay settings page for this package and still returns false, so the
     * caller must check again after the user returns.
     */
    public static boolean checkOverlayPermission(Context context, boolean isApplyAuthorization) {
        if (Settings.canDrawOverlays(context)){
            return true;
        } else {
            if (isApplyAuthorization) {
                Intent keepIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                // An activity started from a Service needs FLAG_ACTIVITY_NEW_TASK because there is
                // no existing task to join. Other non-activity contexts get no flag here.
                if (context instanceof Service){
                    keepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(keepIntent);
            }
            return false;
        }
    }


    /**
     * Requests the microphone only when it is missing, using firstCode. requestCameraPermission
     * uses the same code, so a handler for it must read the returned permissions to tell the two
     * apart.
     */
    public static void requestAudioPermission(Activity context) {
        boolean hasAudienPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!hasAudienPermission) {
            ActivityCompat.requestPermissions(context, audioPermissions, ActivityResultCode.firstCode);
        }
    }

    public static void requestBasePermissions(Activity context) {
        // Any exception is swallowed, leaving no request and no log.
        try {
            List<String> deniedPermissions = new ArrayList<>();

            int isWriteEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int isReadEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int isLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int isACLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

            // READ_PHONE_STATE is added in both branches without checking its state, so the list
            // is never empty and the request always fires. Storage and location permissions are
            // added, each only if missing, when AppUtil.isPureChannel is true.
            if (AppUtil.isPureChannel(context)) {
                deniedPermissions.add(Manifest.permission.READ_PHONE_STATE);
                if (isWriteEPGranted != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (isReadEPGranted != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (isLocationGranted != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (isACLocationGranted != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                deniedPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (deniedPermissions.size() > 0) {
                String[] permissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions, ActivityResultCode.secondCode);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when READ_PHONE_STATE is already granted. If a request is started, it
     * returns false at once, because the answer arrives later through onRequestPermissionsResult
     * under secondCode. An exception also yields false.
     */
    public static boolean requestPhoneStatePermission(Activity context) {
        boolean isPhoneStateGranted = false;
        try {
            List<String> deniedPermissions = new ArrayList<>();

            int phoneStateGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);


            if (phoneStateGranted != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (deniedPermissions.size() > 0) {
                String[] permissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions, ActivityResultCode.secondCode);
            }else {
                isPhoneStateGranted = true;
            }

        } catch (Exception e) {
        }
        return isPhoneStateGranted;
    }


    /**
     * Requests whichever of the two external-storage permissions is missing, under fourthCode.
     * Failures are printed to standard output rather than thrown.
     */
    public static void requestStoragePermissions(Activity context) {
        try {
            List<String> deniedPermissions = new ArrayList<>();
            int isWriteEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int isReadEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (isWriteEPGranted != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (isReadEPGranted != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (deniedPermissions.size() > 0) {
                String[] permissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions, ActivityResultCode.fourthCode);
            }
        } catch (Exception ex) {
            System.out.println(AppUtil.getStackTraceString(ex, -1));
        }
    }

    /**
     * Requests the camera alone with firstCode, the same code requestAudioPermission uses.
     */
    public static void requestCameraPermission(Activity context) {
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!hasCameraPermission) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, ActivityResultCode.firstCode);
        }
    }

    /**
     * Requests the missing subset of microphone and camera in one dialog under thirdCode; with
     * audio already granted, only CAMERA is sent.
     */
    public static void requestAudioCameraPermissions(Activity context) {
        try {
            List<String> deniedPermissions = new ArrayList<>();
            int isRecordAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int isCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (isRecordAudio != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (isCamera != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.CAMERA);
            }
            if (deniedPermissions.size() > 0) {
                String[] permissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions, ActivityResultCode.thirdCode);
            }
        } catch (Exception ex) {
            System.out.println(AppUtil.getStackTraceString(ex, -1));
        }
    }

    /**
     * Always requests both location permissions without checking their current state. It uses the
     * literal code 315 rather than an ActivityResultCode constant, so the result handler must
     * compare against that number.
     */
    public static void requestLocationPermissions(Activity activity) {

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        ActivityCompat.requestPermissions(activity, permissions, 315);
    }


    /**
     * 过滤出已授权的权限
     *
     * @param context     上下文
     * @param permissions 需要检查的权限列表
     */
    public static String[] filterGrantedPermissions(Context context, String[] permissions) {
        // Uses Context.checkSelfPermission directly, which exists from API level 23. Returns null
        // rather than an empty array when nothing is granted; for example, CAMERA and RECORD_AUDIO
        // with only the camera allowed give {CAMERA}.
        List<String> grantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }
        return grantedPermissions.isEmpty() ?
                null : grantedPermissions.toArray(new String[grantedPermissions.size()]);
    }

    /**
     * 过滤出未授权的权限
     *
     * @param context     上下文
     * @param permissions 需要检查的权限列表
     */
    public static String[] filterDeniedPermissions(Context context, String[] permissions) {
        // Returns null when everything is granted, so a null result means nothing needs
        // requesting. In the same example, the result is {RECORD_AUDIO}.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.isEmpty() ?
                null : deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }


    public static boolean hasCameraPermission(Context context) {
        boolean granted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    public static boolean hasStoragePermissions(Context context) {
        int isWriteEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isReadEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return isWriteEPGranted == PackageManager.PERMISSION_GRANTED &&
                isReadEPGranted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when all four permissions are granted: microphone, camera and both storage
     * permissions. Any one missing makes it false.
     */
    public static boolean hasMediaPermissions(Context context) {
        int isWriteEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isReadEPGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int isCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int isRecordAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        return isRecordAudio == PackageManager.PERMISSION_GRANTED &&
                isWriteEPGranted == PackageManager.PERMISSION_GRANTED &&
                isReadEPGranted == PackageManager.PERMISSION_GRANTED &&
                isCamera == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both fine and coarse location must be granted; coarse alone gives false.
     */
    public static boolean hasLocationPermissions(Context context) {
        int isLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int isApproximateLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return isLocationGranted == PackageManager.PERMISSION_GRANTED &&
                isApproximateLocationGranted == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Counts granted entries and compares the count with the array length, so an empty array
     * yields true, unlike allGranted, which returns false for no results. A duplicate entry is
     * counted each time it appears.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {

        int count = 0;
        for (String permission : permissions) {
            if (hasPermission(context, permission))
                ++count;
        }

        return permissions.length == count;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAudioPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls the platform method directly, without checking the current state. Results reach the
     * activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Results come back to the fragment's own onRequestPermissionsResult rather than the
     * activity's.
     */
    public static void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Checks the grantResults array from onRequestPermissionsResult. An empty array, which the
     * platform delivers when a request is interrupted, counts as not granted. {GRANTED, DENIED}
     * returns false at the second entry.
     */
    public static boolean allGranted(int... results) {
        if (results.length == 0)
            return false;

        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
