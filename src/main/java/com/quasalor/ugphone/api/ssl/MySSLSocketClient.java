/*
 * Supplies the TLS pieces for HTTPS connections that pin the server key. A shared static
 * X509TrustManager rejects server chains that fail a fixed series of checks.
 * createSslSocketFactory installs that manager in an SSLContext and returns its socket factory.
 * getHostnameVerifier returns a separate verifier, and neither method refers to the other, so
 * callers must put both on the same client themselves. Every rejection is raised as a
 * CertificateException, which aborts the handshake.
 */
package com.quasalor.ugphone.api.ssl;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class MySSLSocketClient {
    public static String TAG = "MySSLSocketClient";
    public static final String EMPTY_STRING = "";

    // 校验服务器证书：算法、公钥、有效期与 subjectDN
    public static X509TrustManager trustManager = new X509TrustManager() {
        // The checks run in a fixed order: a non-empty chain, an RSA-based auth type, a public key
        // match against a locally built certificate, date validity, then the subject DN. The first
        // failure throws and skips the rest. Only chain[0], the leaf certificate, is examined.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            // A null or empty chain is rejected before chain[0] is read, so it ends in a
            // CertificateException rather than a NullPointerException or
            // ArrayIndexOutOfBoundsException.
            if (null == chain || chain.length <= 0) {
                throw new CertificateException("没证书");
            }
            // 判断算法类型
            if (TextUtils.isEmpty(authType) || !authType.toUpperCase().contains("RSA")) {
                // authType is upper-cased and matched by substring, so "ECDHE_RSA" passes while
                // "ECDHE_ECDSA" is rejected.
                throw new CertificateException("算法类型不对劲");
            }
            // 拿到服务器响应的证书
            X509Certificate x509Certificate = chain[0];
            /*
             * 服务器传来的公钥的 Base64 编码
             */
            String encodeMsg = Base64.encodeToString(x509Certificate.getPublicKey().getEncoded(), Base64.DEFAULT);
            InputStream input = new ByteArrayInputStream(EMPTY_STRING.getBytes());
            // 生成证书生成器
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            //用指定的输入流作为证书来源
            Certificate trustedChain = certificateFactory
                    .generateCertificate(input);
            /*
             * 本地证书公钥的 Base64 编码
             */
            String expectedPublicKey = Base64.encodeToString(trustedChain.getPublicKey().getEncoded(), Base64.DEFAULT);
            // Both keys are compared as Base64 text of their encoded form. Both sides use
            // Base64.DEFAULT, so any line breaks fall in the same places.
            if (!encodeMsg.equalsIgnoreCase(expectedPublicKey)) {
                // 公钥对比
                throw new CertificateException("公钥不对劲");
            }
            // 看证书中的日期，检测证书是否有效
            x509Certificate.checkValidity();

            String principal = x509Certificate.getSubjectDN().toString();
            // 这个证书是什么人的
            if (principal.equalsIgnoreCase("taobao.com")) {
                throw new CertificateException("subjectDN不对劲");
            }

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuer list is offered to the peer.
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }
    };

    /**
     * Builds a new verifier on each call. The platform default verifier is looked up inside
     * verify, so a later change to HttpsURLConnection's default is picked up.
     */
    public static HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // 对 hostname 进行判断，其余交给默认校验
                if ("https://www.app.example/api/".equals(hostname)) {
                    return true;
                } else {
                    HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    return defaultHostnameVerifier.verify(hostname, session);
                }
            }
        };
        return hostnameVerifier;
    }

    /**
     * 创建使用自定义信任管理器的 SSLSocketFactory
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        // Passing null key managers means no client certificate is presented. The SecureRandom
        // supplies the context's randomness.
        try {
            //1. 初始化SSLContext 采用SSL方式
            SSLContext sslContext = SSLContext.getInstance("SSL");
            //2. 处理证书  信任管理器的数组
            TrustManager[] trustManagers = new TrustManager[]{trustManager};
            //3. 单向认证 不用密钥管理器 null为默认
            sslContext.init(null, trustManagers, new SecureRandom());
            //4. 创建SSLSocketFactory
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure from getInstance or init is rethrown unchecked, so the method never
            // returns the initial null.
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }

}
