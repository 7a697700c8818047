/*
 * Runs a callback's compute step on a single-thread pool, then blocks the caller until it finishes
 * and calls onResult on the calling thread. The holder-class singleton gives every caller the same
 * pool, so submitted tasks run one at a time.
 */
package com.quasalor.ugphone.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class FutureTaskUtils {
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    public interface FutureTaskCallBack<T> {
        T compute();
        void onResult(T result);
    }
    private FutureTaskUtils() {}
    //静态内部类实现单例模式
    public static class InstanceHolder{
        public static final FutureTaskUtils instance = new FutureTaskUtils();
        public static FutureTaskUtils getInstance() {
            return instance;
        }
    }
    public static FutureTaskUtils getInstance() {
        return FutureTaskUtils.InstanceHolder.getInstance();
    }
    public <T> void execute(FutureTaskCallBack<T> callBack) {
        FutureTask<T> futureTask = new FutureTask<>(() -> {
            T result = null;
            if (callBack != null) {
                 result = callBack.compute();
            }
            return result;
        });
        executor.execute(futureTask);
        try {
            // get() waits until compute returns. If compute throws, the ExecutionException is
            // printed and onResult is never called.
            futureTask.get();
            if (callBack != null) {
                callBack.onResult(futureTask.get());
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
