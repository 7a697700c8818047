/*
 * Callback receiving the NetworkInfoModel that a trace run produces.
 */
package com.quasalor.ugphone.activity.network;

import com.quasalor.ugphone.ui.bean.NetworkInfoModel;

public interface OnTraceListener {

    void onTraceResult(NetworkInfoModel networkInfo);
}
