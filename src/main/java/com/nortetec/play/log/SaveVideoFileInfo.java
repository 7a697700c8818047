/*
 * Dumps decoded video to external storage under /MCI/AV. saveVideoToFile opens all four files on
 * first use, appends raw frame bytes to the .h264 file and writes one line per non-key frame to
 * the info file. saveVideoRenderInfo and saveVideoDecodeInfo each append a numbered, timestamped
 * line to their own file, but only once saveVideoToFile has opened the files. All state is static
 * and shared. stopSaveVideo closes every handle and nulls it, so the next frame reopens them all.
 */
package com.nortetec.play.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;

public class SaveVideoFileInfo {

    private static final String LOG_TAG = "SaveVideoFileInfo";
    private static final boolean SAVE_A_V_DATA = true;
    private static final String SAVE_DATA_PATH = "/MCI/AV";
    private static final String SAVE_VIDEO_PATH = "/DecodeVideo.h264";
    private static final String SAVE_VIDEO_INFOPATH = "/DecodeVideoInfo.txt";
    private static final String SAVE_VIDEO_RENDER = "/DecodeVideoRender.txt";
    private static final String SAVE_VIDEO_DECODE = "/DecodeVideoDecode.txt";
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO_INFO = 3;
    public static final int TYPE_VIDEO_RENDER = 4;
    public static final int TYPE_VIDEO_DECODE = 5;

    /**
     * Null means closed; each save method returns early when its handle is null.
     */
    private static RandomAccessFile mVideoSaveFile = null;
    private static FileWriter mVideoSaveInfo = null;
    private static FileWriter mVideoSaveRender = null;
    private static FileWriter mVideoSaveDecode = null;

    /**
     * Running line counters, reset to zero by every createFile call, so a reopen restarts
     * numbering at 1.
     */
    public static int mNumVideo = 0;
    public static int mNumVideoRender = 0;
    public static int mNumVideoDecode = 0;

    private static void createFile(String path, String fileName, int type) {
        if (fileName == null) {
            return;
        }
        // path is a directory and fileName begins with a slash, e.g. ".../MCI/AV" +
        // "/DecodeVideo.h264".
        StringBuilder sb         = new StringBuilder(path).append(fileName);
        File          saveFile   = new File(sb.toString());
        mNumVideo = 0;
        mNumVideoRender = 0;
        mNumVideoDecode = 0;
        try {
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            // openOrCreate
            if (type == TYPE_VIDEO) {
                mVideoSaveFile = new RandomAccessFile(saveFile, "rw");
            } else if (type == TYPE_VIDEO_INFO) {
                // A FileWriter without the append flag truncates, so the text logs start empty on
                // each reopen, while the h264 file keeps earlier bytes because writes seek to its
                // end.
                mVideoSaveInfo = new FileWriter(saveFile);
            } else if (type == TYPE_VIDEO_RENDER) {
                mVideoSaveRender = new FileWriter(saveFile);
            } else if (type == TYPE_VIDEO_DECODE) {
                mVideoSaveDecode = new FileWriter(saveFile);
            }
        } catch (Exception e) {
            // Failures are only printed; the handle stays null and later writes to it are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Returns the Pictures/albumName directory even when mkdirs returns false, which includes the
     * case where it already exists; that case is only logged.
     */
    public static File getPublicAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e(LOG_TAG, "Directory not created");
        }
        return file;
    }

    private static void openSaveDataFile() {
        String saveDataPath = Environment.getExternalStorageDirectory().getPath() + SAVE_DATA_PATH;
        File sdCard = new File(saveDataPath);
        if (!sdCard.exists()) {
            // The mkdirs result is not checked; if creation fails, createFile's exceptions leave
            // the handles null.
            sdCard.mkdirs();
        }
        createFile(saveDataPath, SAVE_VIDEO_PATH, TYPE_VIDEO);
        createFile(saveDataPath, SAVE_VIDEO_INFOPATH, TYPE_VIDEO_INFO);
        createFile(saveDataPath, SAVE_VIDEO_RENDER, TYPE_VIDEO_RENDER);
        createFile(saveDataPath, SAVE_VIDEO_DECODE, TYPE_VIDEO_DECODE);
    }

    public static void saveVideoDecodeInfo() {
        if (mVideoSaveDecode == null) {
            return;
        }
        mNumVideoDecode += 1;
        StringBuilder sb = new StringBuilder();
        sb.append("num: ").append(mNumVideoDecode).append("; ");
        long timestamp = System.currentTimeMillis();
        sb.append("timeStamp: ").append(timestamp).append("\r\n");
        String str = sb.toString();
        try {
            mVideoSaveDecode.write(str);
            // Flushed after every line, so the file holds each line even if stopSaveVideo is never
            // called.
            mVideoSaveDecode.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void saveVideoInfo(String info) {
        if (mVideoSaveInfo == null) {    // 关闭情报保存功能
            return;
        }
        try {
            // Written verbatim; callers supply their own line ending, as saveVideoToFile does with
            // \r\n.
            mVideoSaveInfo.write(info);    // 保存分析日志
            mVideoSaveInfo.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveVideoRenderInfo() {
        if (mVideoSaveRender == null) {
            return;
        }
        mNumVideoRender += 1;
        StringBuilder sb = new StringBuilder();
        sb.append("num: ").append(mNumVideoRender).append("; ");
        long timestamp = System.currentTimeMillis();
        sb.append("timeStamp: ").append(timestamp).append("\r\n");
        String str = sb.toString();
        try {
            mVideoSaveRender.write(str);
            mVideoSaveRender.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void saveVideoToFile(byte[] array, boolean isKeyFrame, int listLenght) {
        if (array == null) {
            return;
        }
        if (mVideoSaveFile == null) {
            // Lazily opens all four files on the first frame after startup or after stopSaveVideo.
            openSaveDataFile();
        }
        try {
            if (mVideoSaveFile != null) {
                StringBuilder sb = null;
                long length = mVideoSaveFile.length();
                // Seeking to the current length appends, so frames from earlier sessions are kept.
                mVideoSaveFile.seek(length);    // move pointer to end position;
                mVideoSaveFile.write(array);
                // Info lines are written only for non-key frames, so mNumVideo counts those alone,
                // e.g. key, P, P gives lines numbered 1 and 2.
                if (!isKeyFrame ) {
                    mNumVideo += 1;
                    sb = new StringBuilder();
                    sb.append("num: ").append(mNumVideo).append("; ");
                    sb.append("length: ").append(array.length).append("; ");
                    sb.append("timeStamp: ").append(System.currentTimeMillis()).append("; ");
                    sb.append("listSize: ").append(listLenght).append("\r\n");

                    String info = sb.toString();
                    SaveVideoFileInfo.saveVideoInfo(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopSaveVideo() {
        if (mVideoSaveFile != null) {
            try {
                // Each handle is nulled only if close succeeds; a failed close leaves it set.
                mVideoSaveFile.close();    // close h264 file
                mVideoSaveFile = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mVideoSaveInfo != null) {    // close info file
            try {
                mVideoSaveInfo.close();
                mVideoSaveInfo = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mVideoSaveRender != null) {
            try {
                mVideoSaveRender.close();
                mVideoSaveRender = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mVideoSaveDecode != null) {
            try {
                mVideoSaveDecode.close();
                mVideoSaveDecode = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
