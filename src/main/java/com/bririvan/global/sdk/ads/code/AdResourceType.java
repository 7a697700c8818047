package com.bririvan.global.sdk.ads.code;

/**
 *<br>
 *   广告素材类型
 *<br>
 */
public interface AdResourceType {

    //无素材
    int NONE = 0;

    //只有图片
    int IMAGE = 1 << 1;

    //带视频素材
    int VIDEO = 1 << 2;

}
