/*
 * Downloads an image over HTTP into a picture folder on external storage, reads it back into
 * memory, deletes the file and hands the bytes to an IHttp callback; it also posts JSON bodies and
 * passes the reply's status and text to a Callback. For each attempt, download calls getFilePath,
 * saveFile and getFileBuffer in that order, and it reports results only through the callback,
 * never by return value. The download and the first request overload ask
 * SSRFCheckUtil.checkValidUrl before connecting and refuse the URL if it fails. All work blocks
 * the calling thread, including the one-second sleep between attempts.
 */
package com.nortetec.base.http;

import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.util.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

	private static final String TAG = HttpUtils.class.getSimpleName();

	// 图片请求保存的子目录
	private static final String PICTURE_PATH = "picture/";
	/**
	 * Chunk size for copying streams: for example, a 2500-byte body is read as 1024, 1024 and 452
	 * bytes.
	 */
	private static final int READ_BUFFER_SIZE = 1024;

	// 超时时间5000毫秒
	private static final int TIME_OUT = 5000;
	// 失败重连间隔时间
	private static final int SLEEP_TIME = 1000;

	/**
	 * fileName names a temporary file inside the picture folder. The size argument is not read
	 * here.
	 */
	public static void download(String url, final String fileName, int size, IHttp call) {

		// A null, empty or malformed URL fails this check, so it is reported with the SSRF
		// message.
		if (!SSRFCheckUtil.checkValidUrl(url)) {
			if (call != null) {
				call.onGameScreenshotsFail("Image url:" + url + " is not allowed by SSRF.");
			}
			return;
		}

		if (!TextUtils.isEmpty(url)) {
			int count = 0;

			// Each pass makes one attempt. The loop ends when a callback branch reports, when any
			// exception is thrown (with no retry), or when count exceeds 3. With a null callback
			// and no exception, it therefore makes four attempts with a one-second sleep between
			// them.
			while (true) {
				InputStream is = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Redirects are not followed, so the request stays on the host that passed the
					// URL check.
					conn.setInstanceFollowRedirects(false);
					// 设置连接超时时间
					conn.setConnectTimeout(TIME_OUT);
					// 设置读取超时时间
					conn.setReadTimeout(TIME_OUT);
					is = conn.getInputStream();
					String filePath = getFilePath();
					// count only rises once the stream has opened. A failed connect throws and
					// leaves the loop through the catch.
					count = count + 1;
					if (!TextUtils.isEmpty(filePath)) {
						int fileSize = saveFile(filePath + fileName, is);
						if (fileSize > 0) {
							// Reads the file back and deletes it. buffer is null if a single read
							// did not return exactly fileSize bytes, and the callback still
							// receives it.
							byte[] buffer = getFileBuffer(filePath + fileName, fileSize);
							if (call != null) {
								call.onGameScreenshots(fileName, buffer);
								break;
							}
						} else if (call != null) {
							call.onGameScreenshotsFail("File size is 0.");
							break;
						}
					} else if (call != null) {
						call.onGameScreenshotsFail("File path is null.");
						break;
					}
				} catch (Exception e) {
					if (call != null) {
						call.onGameScreenshotsFail(e.getMessage());
					}
					break;
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
				if (count > 3) {
					if (call != null) {
						call.onGameScreenshotsFail("download " + count + " times failed");
					}
					break;
				}
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else if (call != null) {
			call.onGameScreenshotsFail("Image url is null.");
		}
	}

	/**
	 * Copies the stream into fileName and returns the number of bytes written, overwriting any
	 * existing file. It returns 0 for an empty name, a null or empty stream, or any error, and
	 * download reports that as size 0.
	 */
	private static int saveFile(String fileName, InputStream is) {
		if (TextUtils.isEmpty(fileName) || is == null) {
			return 0;
		}
		// 新建文件
		File file = new File(fileName);
		OutputStream outputStream = null;
		try {
			file.createNewFile();
			outputStream = new FileOutputStream(file);
			// 保存到本地
			byte[] buffer = new byte[READ_BUFFER_SIZE];
			int hasRead = 0;
			int fileSize = 0;
			while ((hasRead = is.read(buffer)) != -1) {
				outputStream.write(buffer, 0, hasRead);
				fileSize += hasRead;
			}
			outputStream.flush();
			return fileSize;
		} catch (Exception e) {
			// ignore
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return 0;
	}

	/**
	 * Loads the file with one read call and returns the array only if that read returned exactly
	 * fileSize bytes, otherwise null. The finally block deletes the file, so the saved image is
	 * only a temporary copy.
	 */
	private static byte[] getFileBuffer(String fileName, int fileSize) {
		if (TextUtils.isEmpty(fileName) || fileSize <= 0) {
			return null;
		}
		File file = null;
		FileInputStream is = null;
		try {
			file = new File(fileName);
			is = new FileInputStream(file);
			byte[] data = new byte[fileSize];
			int ret = is.read(data);
			if (ret == fileSize) {
				return data;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (file != null) {
				try {
					file.delete();
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	/**
	 * Fills an array of exactly fileSize bytes from the stream. A shorter stream gives null at the
	 * count check, and a longer one overruns the array, throws and also gives null.
	 */
	private static byte[] getNetworkBuffer(InputStream is, int fileSize) {

		if (is == null || fileSize <= 0) {
			return null;
		}
		byte[] result = null;
		try {
			byte[] buffer = new byte[READ_BUFFER_SIZE];
			result = new byte[fileSize];
			int position = 0;
			int read;
			while ((read = is.read(buffer)) != -1) {
				System.arraycopy(buffer, 0, result, position, read);
				position += read;
			}

			if (position != fileSize) {
				result = null;
			}

		} catch (Throwable e) {
			result = null;
		}
		return result;
	}

	/**
	 * Appends picture/ directly to the external storage path, so the result ends in a slash and
	 * fileName can be joined to it. Creates the folder if needed, and returns null if the base
	 * path is empty or the folder still does not exist.
	 */
	private static String getFilePath() {
		String path = CommonUtils.getExternalStorageFilePath();
		if (!TextUtils.isEmpty(path)) {
			String result = path + PICTURE_PATH;
			File file = new File(result);
			if (!file.exists()) {
				file.mkdirs();
			}
			if (file.exists()) {
				return result;
			}
		}
		return null;
	}

	public interface Callback {
		void onResponseCallback(int responseCode, String response);
	}

	/**
	 * Posts content as JSON, using timeout for both connect and read, and passes the status and
	 * body to call. An empty url or content, a URL refused by SSRFCheckUtil, or any exception
	 * returns without calling back. Because HttpURLConnection.getInputStream throws for a status
	 * of 400 or above, error replies never reach call.
	 */
	public static void request(String url, String content, int timeout, Callback call) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
			Log.i(TAG, "request url or contents is null");
			return;
		}

		if (!SSRFCheckUtil.checkValidUrl(url)) {
			Log.d(TAG, "report url:" + url + " is not allowed by SSRF.");
			return;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod("POST");
			conn.setReadTimeout(timeout);
			conn.setConnectTimeout(timeout);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("accept", "application/json");
			// Content made only of whitespace passes the check above but sends no body.
			if (content != null && !"".equals(content.trim())) {
				// getBytes uses the platform default charset, and Content-Length counts those
				// bytes, not characters.
				byte[] writeBytes = content.getBytes();
				conn.setRequestProperty("Content-Length", String.valueOf(writeBytes.length));
				OutputStream outputStream = conn.getOutputStream();
				outputStream.write(writeBytes);
				outputStream.flush();
				outputStream.close();
			}
			int responseCode = conn.getResponseCode();
			if (call != null) {
				call.onResponseCallback(responseCode, responseToString(conn.getInputStream()));
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Sends the same POST as the overload above, but sets the caller's headers first. The Charset,
	 * Content-Type and accept values set afterwards replace any caller value for those keys. A
	 * null headers map throws inside the try, and the call ends silently.
	 */
	public static void request(HashMap<String, String> headers, String url, String content, int timeout, Callback call) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
			Log.i(TAG, "request url or contents is null");
			return;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(timeout);
			conn.setConnectTimeout(timeout);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("accept", "application/json");
			if (content != null && !"".equals(content.trim())) {
				byte[] writeBytes = content.getBytes();
				conn.setRequestProperty("Content-Length", String.valueOf(writeBytes.length));
				OutputStream outputStream = conn.getOutputStream();
				outputStream.write(writeBytes);
				outputStream.flush();
				outputStream.close();
			}
			int responseCode = conn.getResponseCode();
			if (call != null) {
				call.onResponseCallback(responseCode, responseToString(conn.getInputStream()));
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * readLine drops line breaks, so a two-line body comes back as one joined string. The buffered
	 * reader, the stream reader and the stream itself are each closed in finally.
	 */
	private static String responseToString(InputStream input) {
		InputStreamReader isr = new InputStreamReader(input);
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder buff = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				buff.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buff.toString();
	}

}
