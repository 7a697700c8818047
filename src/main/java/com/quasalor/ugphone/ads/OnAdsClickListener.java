/*
 * Single-method ad click callback that is also Serializable.
 */
package com.quasalor.ugphone.ads;

import java.io.Serializable;

public interface OnAdsClickListener extends Serializable {
    void onAdClick();
}
