/*
 * Turns each Retrofit call into a single-delivery LiveData that starts the request the first time
 * it gains an active observer and then posts a BaseResponse. A successful HTTP reply is posted,
 * unless its code signals a timed-out or offline login; then the session is cleared and the login
 * screen is opened instead. A non-2xx reply is parsed from the error body and posted. A parse
 * failure or transport failure posts a made-up network-error response.
 */
package com.quasalor.ugphone.api.adapter;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.utils.AppManager;
import com.example.comm.event.SingleLiveEvent;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.OtherObject;
import com.quasalor.ugphone.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<BaseResponse<T>>> {
    private String TAG = getClass().getSimpleName();
    private final Type mResponseType;
    /**
     * This flag belongs to the adapter instance, so every LiveData the adapter creates shares it;
     * it keeps a second auth-expiry reply from entering handleAuthResponse while another is still
     * inside.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    public LiveDataCallAdapter(Type responseType) {
        mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public LiveData<BaseResponse<T>> adapt(Call<T> call) {

        return new SingleLiveEvent<BaseResponse<T>>() {
            // A Retrofit Call can be executed only once, so this flag limits enqueueing to the
            // first activation; an observer that leaves and returns does not start a new request.
            AtomicBoolean started = new AtomicBoolean(false);

            private void enqueue() {

                call.enqueue(new Callback<T>() {

                    @Override
                    public void onResponse(Call<T> call, Response<T> resp) {
                        Log.d(TAG, "返回解析返回码：" + resp.code() + "错误提示：" + resp.message());
                        if (resp.isSuccessful()) {
                            // The cast requires the converted body to be a BaseResponse; any other
                            // type throws ClassCastException here.
                            BaseResponse response = (BaseResponse) resp.body();
                            Log.d(TAG, "成功返回码：" + response.getCode() + "错误提示：" + response.getMsg());
                            // For these two codes nothing is posted, so observers of this request
                            // receive no value.
                            if (response.getCode() == ResponseCode.LOGIN_TIME_OUT.getCode() || response.getCode() == ResponseCode.LOGIN_OFF_LINE.getCode()) {
                                handleAuthResponse(response);
                            } else {
                                postValue(response);
                            }
                        } else {
                            ResponseBody body = resp.errorBody();
                            try {
                                // The error body is read as text and parsed; an unreadable body or
                                // invalid JSON lands in the catch and becomes a network error.
                                BaseResponse response = GsonTools.fromJson2( body.string(), BaseResponse.class);
                                Log.d(TAG, "错误码" + response.getCode());
                                // Both branches post the parsed response unchanged.
                                if (response.getCode() == ResponseCode.F_AUTH.getCode()) {
                                    postValue(response);
                                } else {
                                    postValue(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleNetError();
                            }
                        }
                    }

                    private void handleAuthResponse(BaseResponse response) {
                        if (isLoading.get()) {
                            return;
                        }
                        isLoading.set(true);

                        ToastUtils.showToastOnUiThread(response.getMsg());


                        //先去登陆
                        OtherObject.INSTANCE.clearUserSession();
                        LoginActivity.launch(App.currentActivity);

                        isLoading.set(false);
                        AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);


                    }

                    private void handleBanResponse(BaseResponse f) {
                    }

                    private void handleLogoutResponse(BaseResponse f) {
                    }

                    // Builds a response with the NET_WORK_ERROR code and the localized message
                    // from the current activity, so observers handle transport and parse failures
                    // alike.
                    private void handleNetError() {
                        BaseResponse response = new BaseResponse();
                        response.setCode(ResponseCode.NET_WORK_ERROR.getCode());
                        response.setMsg(App.currentActivity.getString(R.string.net_work_error));
                        // postValue may be called from any thread, and LiveData delivers the value
                        // on the main thread.
                        postValue(response);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        LogUtil.debug(TAG, "请求数据失败：" + throwable.getMessage());

                        handleNetError();
                    }
                });
            }

            @Override
            public void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    enqueue();
                }
            }
        };
    }

}
