/*
 * Holds the app's base hosts, page addresses and an encryption key string. The page addresses call
 * BaseUrlManager.getWebUrl(), so they are not compile-time constants. They are computed once when
 * this class initializes and keep whatever system property value was set at that moment.
 */
package com.quasalor.ugphone.api;

public class UrlConfig {
    public static final String apiUrl = "https://www.main-site.example/api/";

    /**
     * As a compile-time constant, this is inlined where BaseUrlManager falls back to it, so that
     * fallback does not depend on this class's initialization order.
     */
    public static final String webUrl = "https://www.main-site.example/";

    public static final String sdkTestUrl = "https://sdk-test.game-site.example/";
    public static final String homeUrl = "https://www.main-site.example/";

    //用户协议
    public static final String userTermsUrl = BaseUrlManager.getWebUrl() + "ugphone/userTerms/index.html";
    //隐私条款
    public static final String privacyTermsUrl = BaseUrlManager.getWebUrl() + "ugphone/privacyTerms/index.html";

    //帮助中心
    public static final String guideUrl = BaseUrlManager.getWebUrl() + "toc-page/guide/#/guide";
    //使用教程
    public static final String tutorialUrl = BaseUrlManager.getWebUrl() + "toc-page/guide/#/tutorial";
    //游客和新用户购买设备
    public static final String buyDeviceUrl = BaseUrlManager.getWebUrl() + "toc-page/guide/#/buyDevice";
    //在线充值
    public static final String rechargeUrl = BaseUrlManager.getWebUrl() + "toc-portal/#/wallet?orderType=recharge";
    //取消TPA授权
    public static final String cancelTpaUrl = BaseUrlManager.getWebUrl() + "toc-page/guide/#/cancelUserTpa";


    public static final String sampleVideoUrl = "http://vjs.zencdn.net/v/oceans.mp4";
    //RSA公钥，用于非对称加密
    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvahTIsEjLcNtq0hEkHavisgKFpwwQOSUx7yHyWYoeduPl1G+gc4NdVUsRZlcgqt8lji47m41fvja0ljoXmYC1nOdy/HYhFeRWw5g8HLyEvR1Be2BvIY5hpfq+BzaXijc91WmkOKTCNtN7c8wiejd6oLnEGuI1zJ773FDy4iUbf5nmM32SVDbyqp5PRFMRZG8BEGb58U/BDR/qLGhRbjGCtNJ2xFYqnqrOAlha3o0ERVSOVSae06NoH1hFC9cPK51bCV8OUb8qjt0O16fgF82dvqGdoSbgcFCPiIuszz+NQwBxJ0/8pX8Dt0kg2xzpgEOW50J8ucZ8yKguRuMI5c7xQIDAQAB";

    /**
     * These host and API-path pairs are separate from the hosts BaseUrlManager falls back to.
     */
    public static final String tocUrl = "https://game-toc.dev-host.example/";
    public static final String tocApiUrl = "https://game-toc.dev-host.example/api/";
    public static final String rustoreUrl = "https://rustore.dev-host.example/";
    public static final String rustoreApiUrl = "https://rustore.dev-host.example/api/";

    public static final String facebookUrl = "https://www.facebook.com/ExampleOfficial";

    public static final String messengerUrl = "https://m.me/ExampleOfficial";

}
