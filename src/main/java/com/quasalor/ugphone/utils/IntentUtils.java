/*
 * Reads Parcelable extras from an Intent. On Android 13 (TIRAMISU) and later it calls the
 * type-checked overload that takes clazz; earlier versions use the untyped overload and ignore
 * clazz.
 */
package com.quasalor.ugphone.utils;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;

public class IntentUtils {

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableArrayListExtra(name, clazz);
        } else {
            return intent.getParcelableArrayListExtra(name);
        }
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(name, clazz);
        } else {
            return intent.getParcelableExtra(name);
        }
    }
}
