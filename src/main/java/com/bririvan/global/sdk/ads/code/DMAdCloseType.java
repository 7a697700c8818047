package com.bririvan.global.sdk.ads.code;

/**
 * 广告关闭类型
 */
public interface DMAdCloseType {

    //点击跳过 closeType
    int CLICK_SKIP = 1;

    //倒计时结束 CloseType
    int COUNT_DOWN_OVER = 2;

}
