/*
 * Process-wide singleton that initialises the native runtime once and exposes native id
 * generation, the library version and the QUIC log level. The public init starts a background
 * thread that does the real setup under lock, so the caller does not wait for it. inited and
 * mIisStartInitThread turn repeat calls into no-ops.
 */
package com.nortetec.play;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.File;

public class SWRuntime {
	private static final String TAG = "SWRuntime-j";
	private static SWRuntime instance = new SWRuntime();
	private byte[] lock = new byte[0];
	private int inited = 0;
	public static String sLogDir;
	private volatile boolean mIisStartInitThread = false;

	private static final long SLEEP_TIME = 10;

	private SWRuntime() {
	}

	public static SWRuntime getInstance() {
		return instance;
	}
	
	/**
	 * Native ids are generated under lock, so concurrent callers are serialised.
	 */
	public int genId() {
		synchronized (lock) {
			return nativeGenId();
		}
	}
	
	public String getSoVersion() {
		return nativeVersion();	
	}
	
	/**
	 * 初始化SDK
	 *
	 * @param application
	 * @param reserved
	 *            未使用
	 * @param logLevel
	 *            日志级别
	 * @param writeLogToFile
	 *            是否写入文件
	 * @param logDir
	 *            日志路径
	 * */
	public synchronized void init(final Application application, final String reserved, final int logLevel, final boolean writeLogToFile, final String logDir) {
		SWLog.e("init inited: " + inited +", mIisStartInitThread: " + mIisStartInitThread);
		// Returns once setup has finished or its thread has started.
		if (inited == 1 || mIisStartInitThread) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.setLogPath(logDir);
				SWRuntime.this.init(application, logLevel, writeLogToFile, logDir);
			}
		}).start();

		try {
			// The caller waits 10 ms, then marks the thread as started. Because this method is
			// synchronized, a concurrent caller blocks until the flag is set.
			Thread.sleep(SLEEP_TIME);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		mIisStartInitThread = true;
	}
	
	/**
	 * 设置quic引擎的log级别
	 * 
	 * @param logLevel quic log级别
	 * */
	public void setQuicLogLevel(final int logLevel) {
		synchronized (lock) {
			nativeSetQuicLogLevel(logLevel);
		}
	}

	private void init(Application application, int logLevel, boolean writeLogToFile, String logDir) {
		synchronized (lock) {
			// Checked again under lock in case setup already finished.
			if (inited == 1) 
				return;

			// When a statistics source is set, file logging is forced on at level 1.
			if (!TextUtils.isEmpty(StatisticsHelper.getSrc())) {
				if (!TextUtils.isEmpty(logDir)) {
					logDir = StatisticsHelper.getFilePath();
				}
				writeLogToFile = true;
				logLevel = 1;
			}
			
			if (writeLogToFile) {
				try {
					if (logDir == null) {
						logDir = StatisticsHelper.getFilePath();
					}
					// Strips one trailing slash, so "/data/log/" becomes "/data/log".
					if (logDir.endsWith("/")) {
						logDir = logDir.substring(0, logDir.length() - 1);
					}
					File tempFile = new File(logDir);
					if (!tempFile.exists()) {
						tempFile.mkdirs();
					}
					StatisticsHelper.removeTimeoutFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Without file logging, native code receives a null directory and sLogDir is null.
				logDir = null;
			}

			sLogDir = logDir;

			nativeInit(logLevel, sLogDir);
			SWLog.i(TAG, String.format("SWPlay SDK version:%s-%s, so:%s", "2.33.0",
					"release", nativeVersion()));

			// Set last, so an exception from nativeInit leaves inited at 0.
			inited = 1;
		}
	}
	
	private static native void nativeInit(int logLevel, String jobLogFilePath);
	private static native void nativeSetQuicLogLevel(int logLevel);
	private static native String nativeVersion();
	private static native int nativeGenId();
}
