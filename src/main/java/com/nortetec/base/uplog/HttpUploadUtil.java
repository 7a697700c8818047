/*
 * Sends a multipart/form-data POST, but only to a URL that passes SSRFCheckUtil.checkValidUrl.
 * uploadFormFile takes the file path and type out of the map and removes both entries, then writes
 * the remaining entries through writeParams. For the STAT_INFO type it closes the body at once;
 * for any other type it zips the file, streams the zip through writeFile and deletes it. The
 * response, read with responseToString, is only logged, and failures are logged or printed rather
 * than returned or thrown.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.Utils;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ZipUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * HttpUrlConnection表单上传文件
 */
public class HttpUploadUtil {
    //分界符
    private static final String PREFIX = "--";
    //换行符
    private static final String LINE_END = "\r\n";
    // 上传超时时间
    private static final int HTTP_TIMEOUT = 8 * 1000;
    // 文件最大字节数，超过100M返回
    private static final int MAX_FILE_SZIE = 100000000;

    private static final String TAG = "HttpUploadUtil";

    /**
     * Joins every line of the stream without its line break, so a multi-line reply becomes one
     * string. A read error keeps what was read so far, and the reader chain and the stream are
     * closed in every case.
     */
    private static String responseToString(InputStream inputStream) {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 通过拼接的方式构造请求内容，实现参数传输以及文件传输
     *
     * @param url 上传路径
     * @param params 请求参数 key为参数名(String)，value为参数值(String)
     * @param fileKey 文件参数
     */
    public static final void uploadFormFile(String url, Map<String, String> params, String fileKey) {
        HttpURLConnection conn = null;
        OutputStream output = null;
        // 安全问题
        if (!SSRFCheckUtil.checkValidUrl(url)) {
            Log.d(TAG, "ErrorInfo report url:" + url + " is not allowed by SSRF.");
            return;
        }

        try {
            // 构建请求文件path参数
            String filePath = params.get(fileKey);
            String type = params.get("type");
            String logFileName = null;
            // Any other path is a directory prefix joined to the name from
            // Utils.findLatestFileName with no separator added, so it must already end with one.
            // For example, logs/ plus app.log gives logs/app.log.
            if (!filePath.endsWith("evaData.log")) {
                logFileName = Utils.findLatestFileName(filePath);
                filePath = filePath + logFileName;
            } else {
                logFileName = filePath;
            }

            // Both entries are dropped so that writeParams does not send them as plain form
            // fields; this changes the caller's map.
            params.remove(fileKey);
            params.remove("type");
            // 请求的分界符
            String boundary = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");

            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            // Redirects are not followed, so the request cannot be passed on to a host that the
            // SSRF check never saw.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(HTTP_TIMEOUT);
            conn.setConnectTimeout(HTTP_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // HTTP请求头部信息
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setRequestProperty("accept", "application/json");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();

            output = new DataOutputStream(conn.getOutputStream());
            writeParams(params, boundary, output);
            // A STAT_INFO upload carries only the form fields, so just the closing boundary is
            // written to end the body.
            if ("STAT_INFO".equals(type)) {
                try {
                    output.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // 发送文件数据
                SWLog.verboseType(22, "logFileName: " + filePath);

                // 创建zip压缩文件
                String zipFilePath = filePath + ".zip";
                ZipUtil.zipFolder(filePath, zipFilePath);
                // 发送日志zip压缩数据
                writeFile(fileKey, logFileName + ".zip", zipFilePath, boundary, output);
                // 删除本地压缩包文件
                CommonUtils.removeFile(zipFilePath);
            }

            int res = conn.getResponseCode();
            String result = null;
            // 读取服务器端返回的内容
            if (HttpURLConnection.HTTP_OK == res) {
                InputStream input = conn.getInputStream();
                result = responseToString(input);
            } else {
                // getErrorStream can return null when the server sends no body; responseToString
                // then throws, and the catch below logs it as an upload failure.
                InputStream error = conn.getErrorStream();
                result = responseToString(error);
            }
            SWLog.verboseType(22, "uploadFormFile url: " + url);
            SWLog.verboseType(22, "uploadFormFile responseCode: " + res + ", content: " + result);
        } catch (Exception e) {
            SWLog.logException("uploadFormFile fail", e);
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
    }

    /**
     * 写入文件数据
     *
     * @param file 文件使用fileInputStream上传，上传完毕后自动调用fileInputStream.close()方法关闭
     */
    private static void writeFile(String fileKey, String logFileName, String file, String boundary,
            OutputStream output) {
        if (output == null || TextUtils.isEmpty(boundary)) {
            return;
        }
        StringBuilder fileExplain = new StringBuilder();
        fileExplain.append(PREFIX).append(boundary).append(LINE_END);
        /**
         * 这里重点注意：name里面的值为服务器端需要的key，只有这个key，才可以得到对应的文件
         * filename是文件的名字，包含后缀名的。比如:abc.png
         */
        fileExplain.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"")
                .append(logFileName).append("\"").append(LINE_END);
        fileExplain.append("Content-Type:text/xml").append(LINE_END);
        fileExplain.append(LINE_END);

        try {
            // A failure while writing the header is ignored, and the method still tries to send
            // the file and the closing boundary.
            output.write(fileExplain.toString().getBytes());
        } catch (IOException e) {
            // do nothing
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // For a FileInputStream, available gives the bytes left in the file and is used as its
            // size. Files of 1 to 99,999,999 bytes are copied in 8192-byte chunks; a size of 0 or
            // of at least 100,000,000 sends a short text message as the part body instead.
            int bytes = is.available();
            if (bytes < MAX_FILE_SZIE && bytes > 0) {
                byte[] buffer = new byte[8192];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
            } else if (bytes <= 0) {
                String error = "日志文件为空";
                output.write(error.getBytes());
            } else {
                String error = "日志文件大于100m";
                output.write(error.getBytes());
            }
            output.write(LINE_END.getBytes());
        } catch (Exception e) {
            // If the file cannot be opened or read, a text message replaces or follows the bytes
            // already written, and the part is still ended with CRLF.
            try {
                String error = "获取日志文件失败";
                output.write(error.getBytes());
                output.write(LINE_END.getBytes());
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //表示结束，写上结尾
        try {
            // The closing boundary, with two dashes on each side, ends the whole multipart body,
            // so the file must be the last part written.
            output.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入请求参数
     */
    private static void writeParams(Map<String, String> params, String boundary, OutputStream output) {
        // An empty map writes nothing, leaving only the file part or the closing boundary in the
        // body.
        if (params == null || params.isEmpty() || TextUtils.isEmpty(boundary) || output == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();

        // Each entry becomes one part: dash-dash boundary, a Content-Disposition line naming the
        // key, an empty line, then the value. All parts are built first and written in one call.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 写入分界线
            stringBuilder.append(PREFIX);
            stringBuilder.append(boundary);
            stringBuilder.append(LINE_END);
            stringBuilder.append("Content-Disposition: form-data; name=\"");
            stringBuilder.append(entry.getKey());
            stringBuilder.append("\"");
            stringBuilder.append(LINE_END);
            stringBuilder.append(LINE_END);
            stringBuilder.append(entry.getValue());
            stringBuilder.append(LINE_END);
        }

        try {
            output.write(stringBuilder.toString().getBytes());
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
