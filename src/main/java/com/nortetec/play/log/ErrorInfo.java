/*
 * Error code constants stored as decimal strings, extending the codes inherited from
 * CommonErrCode, plus ERROR_TIP, which maps integer codes to short English messages.
 */
package com.nortetec.play.log;

import com.nortetec.base.log.CommonErrCode;

import java.util.Map;

import util.MapBuilder;

public interface ErrorInfo extends CommonErrCode {
    String P2P_SHAKE_ONLINE_FAILED = "65522";

    String NETWORK_ERR_START = "26";
    // 0x00010003 dns err
    String NETWORK_ERR_DNS = "65539";
    String NETWORK_DISCONNECTED = "196628";


    Map<Integer, String> ERROR_TIP = MapBuilder.of(
            20108, "Not support current version sdk",
            20109, "Get current mode control info fail",
            10016, "Sdk is stopped",
            10017, "Parse param player is released",
            10018, "Parse param datasource is released",
            20003, "Parse device info failed"
    );

}
