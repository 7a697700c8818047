/*
 * Builds Retrofit service proxies for the API or site host. Three shared Retrofit instances are
 * built lazily on first use and reused afterwards. Each pairs a new client from createHttpClient
 * with the LiveData call adapter and the custom Gson converter, and one of them gives that
 * converter a Gson with a decrypting BaseResponse deserializer. createPlainService instead builds
 * a new Retrofit on every call. Base URLs are read only when an instance is built, so a later
 * change to the overriding system properties does not reach an existing instance.
 */
package com.quasalor.ugphone.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quasalor.ugphone.api.adapter.LiveDataCallAdapterFactory;
import com.quasalor.ugphone.api.adapter.MyGsonConverterFactory;
import com.quasalor.ugphone.api.response.BaseResponse;

import com.quasalor.ugphone.utils.DecryptJsonDeserializer;
import com.quasalor.ugphone.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    public static String TAG = ServiceFactory.class.getSimpleName();
    //请求超时时间
    public static int timeoutSeconds = 60;
    /**
     * Each is set by a check, lock on the class, check-again sequence; the factory methods below
     * never replace an instance once it is set.
     */
    public static Retrofit retrofit;
    public static Retrofit gsonRetrofit;
    public static Retrofit siteRetrofit;

    public static <T> T createService(final Class<T> service) {
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getApiUrl())
                            .client(createHttpClient())
                            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create())
                            .build();
                }
            }
        }
        // Each call returns a new proxy, yet all proxies share this Retrofit and its connection
        // pool.
        return retrofit.create(service);
    }

    // 响应体通过DecryptJsonDeserializer解析
    public static <T> T createGsonService(final Class<T> service) {
        if (gsonRetrofit == null) {
            synchronized (ServiceFactory.class) {
                // The deserializer is registered for the raw BaseResponse type, and this Gson is
                // handed to the custom converter below.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(BaseResponse.class, new DecryptJsonDeserializer())
                        .create();

                if (gsonRetrofit == null) {
                    gsonRetrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getApiUrl())
                            .client(createHttpClient())
                            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create(gson))
                            .build();
                }
            }
        }
        return gsonRetrofit.create(service);
    }

    public static <T> T createSiteService(final Class<T> service) {
        if (siteRetrofit == null) {
            synchronized (ServiceFactory.class) {
                if (siteRetrofit == null) {
                    siteRetrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getSiteUrl())
                            .client(createHttpClient())
                            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create())
                            .build();
                }
            }
        }
        return siteRetrofit.create(service);
    }

    // 每次新建，不使用LiveData适配器，使用普通Gson转换器
    public static <T> T createPlainService(final Class<T> service) {


        // With no custom call adapter, services created here return Retrofit's standard types such
        // as Call, and every call brings its own client and connection pool.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrlManager.getApiUrl())
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                // Android's default: callbacks on the main thread (also on a JVM host)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(service);
    }


    /**
     * 创建OkHttpClient
     *
     * @return OkHttpClient对象
     */
    public static OkHttpClient createHttpClient() {
        // Reset before every build, so any value assigned to timeoutSeconds elsewhere is
        // overwritten and the connect and read timeouts stay at 60 seconds.
        timeoutSeconds = 60;

            // Each client owns a pool keeping up to 10 idle connections alive for 5 minutes;
            // retryOnConnectionFailure lets OkHttp retry connectivity failures itself.
            return new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                    .build();
    }

    // 自定义拦截器实现网络请求重试
    public static class RetryInterceptor implements Interceptor {
        public int maxRetries; // 最大重试次数

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        /**
         * Resends the request while the response is not 2xx and fewer than maxRetries retries were
         * made; with maxRetries 2, at most three requests go out and the last response is returned
         * whatever its status. An IOException from proceed is not retried.
         */
        public Response proceedWithRetry(Chain chain, int retryCount) throws IOException {
            Request request = chain.request();
            // 尝试请求
            Response response = chain.proceed(request);
            // 响应不成功时进行重试
            while (!response.isSuccessful() && retryCount < maxRetries) {
                retryCount++;
                // 重试请求
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                return proceedWithRetry(chain, 0);
            } catch (Exception e) {
                // The exception is logged and rethrown, so callers still see the original failure.
                LogUtil.error("Exception: ", e.getMessage());
                throw e;
            }
        }
    }
}
