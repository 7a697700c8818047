package com.baidu.armvm.videodecoder;

/**
 * Thread helpers of the decoders.
 */
public class MCIThreadUtils {

    /**
     * Remembers the first thread that checks and throws when another thread checks later, until
     * detachThread lets the next checking thread take over.
     */
    public static class ThreadChecker {
        /**
         * Bound to the constructing thread, not the first checker; a check from any other thread
         * throws until detachThread.
         */
        private Thread thread = Thread.currentThread();

        public void checkThread() {
            if (thread == null) {
                // After detachThread, whichever thread checks next becomes the owner.
                thread = Thread.currentThread();
            }
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detachThread() {
            thread = null;
        }
    }

    /**
     * Joins the thread for at most timeoutMs; true when it ended in time. An interrupt while
     * waiting is passed on to the calling thread after the wait.
     */
    public static boolean joinWithTimeout(Thread thread, long timeoutMs) {
        if (thread == null) {
            return true;
        }
        // A fixed deadline keeps interrupts from stretching the wait. For example, a 500 ms wait
        // interrupted at 200 ms only waits 300 ms more.
        final long end = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        long left = timeoutMs;
        // A timeout of 0 or less never calls join (join(0) would wait forever) and just reports
        // whether the thread is alive.
        while (left > 0) {
            try {
                thread.join(left);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                left = end - System.currentTimeMillis();
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }
}
