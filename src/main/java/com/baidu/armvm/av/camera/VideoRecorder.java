/*
 * Runs a background thread that drains camera frames queued by addFrame, rotates each into a
 * reusable buffer and passes it to a VideoEncoder built in the constructor. The thread waits on
 * lock while recording is false and polls every 10 ms when the queue is empty. setRecording does
 * not notify, so wakeUp must follow it for a waiting thread to continue. release marks the
 * recorder stopped, drops the queue, stops the encoder and notifies the lock so run can exit.
 */
package com.baidu.armvm.av.camera;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;

import java.util.Vector;

public class VideoRecorder extends Thread {

    public static final String TAG = "VideoRecorder";

    public VideoEncoder encoder;
    public Vector<byte[]> frames;
    /**
     * Empty array used only as the monitor for wait and notifyAll.
     */
    public final java.lang.Object[] lock = new java.lang.Object[0];
    public volatile boolean recording = false;
    public volatile boolean stopped = false;
    public AVCallback callback;

    public VideoRecorder(int width, int height, int framerate, AVCallback tmpCallback) {
        super.setName("VideoRecorderThread" + '#' + this.hashCode());
        callback = tmpCallback;
        frames = new Vector<>();
        // The encoder receives this recorder, and its format is prepared before the thread can be
        // started.
        encoder = new VideoEncoder(this, width, height, framerate);
        encoder.setCallback(callback);
        encoder.prepareFormat();
    }

    public void addFrame(byte[] data) {
        // Frames are refused once release has set stopped; Vector.add synchronizes on the vector
        // itself.
        if (frames != null && !stopped) {
            AVUtils.logDebug("VideoEncoder addFrame frameBytes.size():" + frames.size());
            frames.add(data);
        }
    }

    public void clearFrames() {
        if (frames != null) {
            frames.clear();
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /**
     * stopped is set before frames is cleared and nulled, so later addFrame calls and loop passes
     * see it. notifyAll wakes a run loop waiting on lock so it can observe stopped and end.
     */
    public void release() {
        stopped = true;
        frames.clear();
        frames = null;
        encoder.stopMediaCodec();
        synchronized (lock) {
            lock.notifyAll();
        }
        encoder = null;
    }

    public synchronized void setRecording(boolean value) {
        recording = value;
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        super.run();

        byte[] rotatedFrame = null;
        while (!stopped) {
            if (2 == AVState.getVideoState()) {
                AVState.setVideoState(3);
            }

            // Reads the field once, so a release that nulls frames during this pass cannot change
            // the reference between the null check and its use.
            Vector<byte[]> queue = frames;
            if (!recording) {
                synchronized (lock) {
                    try {
                        // Rechecked while holding the lock, so a wakeUp or release that already
                        // notified before this point is not waited past.
                        if (!recording && !stopped) {
                            lock.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            } else if (queue != null && !queue.isEmpty()) {
                byte[] tempData;
                // Holding the vector's monitor keeps addFrame out while the size check, trimming
                // and removal happen as one step.
                synchronized (queue) {
                    int frameSize = queue.size();
                    // drop stale frames when the queue falls too far behind
                    if (frameSize > 40) {
                        // Example: 41 queued frames exceed 40, so the 26 oldest are removed,
                        // leaving 15, and one more is then taken for encoding.
                        while (frameSize > 15) {
                            queue.remove(0);
                            frameSize = queue.size();
                        }

                    }

                    tempData = frameSize > 0 ? queue.remove(0) : null;
                }
                if (tempData != null && tempData.length > 0) {
                    // Allocated at the first frame's length and reused for all later frames.
                    if (rotatedFrame == null) {
                        rotatedFrame = new byte[tempData.length];
                    }
                    if (encoder != null) {
                        // A failed rotation or encode is logged and the loop moves on to the next
                        // frame.
                        try {
                            encoder.rotateInto(tempData, rotatedFrame);
                            encoder.encodeFrame(rotatedFrame);
                        } catch (Exception e) {
                            AVUtils.log("VideoEncoder VideoRecorder exception" + e.getMessage());
                        }
                    }
                } //end if
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    AVUtils.log("VideoEncoder VideoRecorder sleep exception" + e.getMessage());
                }
            }
        } // end while
    } // end run
}
