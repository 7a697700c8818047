/*
 * Subclasses FileProvider without changes, under this package's own class name.
 */
package com.bririvan.global.sdk.common.utils;

import androidx.core.content.FileProvider;

public class SdkFileProvider extends FileProvider {
}
