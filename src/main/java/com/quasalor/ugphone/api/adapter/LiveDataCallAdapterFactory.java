/*
 * Retrofit call-adapter factory that accepts only LiveData return types and passes their type
 * argument to LiveDataCallAdapter as the response type.
 */
package com.quasalor.ugphone.api.adapter;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private String TAG = getClass().getSimpleName();

    private LiveDataCallAdapterFactory() {

    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // This throws instead of returning null, so every method of a service built with this
        // factory must return LiveData.
        if (getRawType(returnType) != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }

        // For LiveData<BaseResponse<User>> this yields BaseResponse<User>; a raw LiveData return
        // type fails the cast.
        Type type = getParameterUpperBound(0, (ParameterizedType) returnType);

         {

                return new LiveDataCallAdapter<Object>(type);

            }
    }

}
