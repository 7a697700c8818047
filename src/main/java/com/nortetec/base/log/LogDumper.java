/*
 * Writes queued log lines to a new file under a "log/" folder in external storage. run creates the
 * file, then polls the bounded queue every 500 ms and writes each non-empty string as one line,
 * flushing after each. Interruption sets stopped, and the loop still drains the queue before
 * closing. If no path is available or the file cannot be opened, run returns without writing.
 */
package com.nortetec.base.log;

import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class LogDumper extends Thread{

    private BlockingQueue<String> logQueue = new ArrayBlockingQueue<>(50);
    private boolean stopped;
    private static String fileName;

    /**
     * Returns null when the storage path is empty or the folder cannot be created. The name comes
     * from the "yyyy-MM-dd-HH-mm-ss" pattern and is also kept in the static fileName.
     */
    private static String createLogFile() {
        String filePath = CommonUtils.getExternalStorageFilePath();

        if (!TextUtils.isEmpty(filePath)) {
            filePath = filePath + "log/";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                fileName = sdf.format(new Date()) + ".log";
                filePath += sdf.format(new Date()) + ".log";
                file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return filePath;
            }
        }
        return null;
    }

    /**
     * Returns null until createLogFile has run.
     */
    public static String getFileName(){
        Log.d("test", "getFileName fileName: " + fileName);
        return fileName;
    }

    @Override
    public void run() {
        String fileName = createLogFile();
        Log.d("testMarco", "filePath: " + fileName);
        FileOutputStream fos = null;
        if (null != fileName) {
            try {
                fos = new FileOutputStream(new File(fileName));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (fos != null) {
            stopped = false;
            do {
                String content = null;
                try {
                    // A timeout returns null, which the isEmpty check skips, so the loop just
                    // polls again.
                    content = logQueue.poll(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    stopped = true;
                }
                if (!TextUtils.isEmpty(content)) {
                    try {
                        fos.write((content + "\n").getBytes());
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } while (!stopped || !logQueue.isEmpty());
            stopped = true;
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
