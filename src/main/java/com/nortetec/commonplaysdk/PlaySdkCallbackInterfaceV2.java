package com.nortetec.commonplaysdk;

import com.nortetec.coresdk.CoreSdkCallback;

/**
 * 流畅2.0程序回调数据接口
 *
 * @see CoreSdkCallback
 */
public abstract class PlaySdkCallbackInterfaceV2 extends CoreSdkCallback {
}
