package com.nortetec.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared pool for the SDK's short background jobs (codec probes, checks). Up to four threads,
 * which end after 30 s without work; further jobs wait in the queue.
 */
public class MciThreadPool {

    private static final AtomicInteger sCount = new AtomicInteger();

    private static final ExecutorService sPool;

    static {
        // Core and maximum are both 4. With an unbounded queue the pool never grows past 4, and
        // execute does not reject jobs.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, "MciThreadPool-" + sCount.incrementAndGet());
                    // Daemon threads do not keep the process from exiting while jobs are still
                    // queued.
                    t.setDaemon(true);
                    return t;
                });
        // Without this, the four core threads would never end and the 30 s setting would have no
        // effect.
        pool.allowCoreThreadTimeOut(true);
        sPool = pool;
    }

    public static void runInPool(Runnable runnable) {
        // A null job is dropped, because ThreadPoolExecutor.execute would throw a
        // NullPointerException for it.
        if (runnable != null) {
            sPool.execute(runnable);
        }
    }
}
