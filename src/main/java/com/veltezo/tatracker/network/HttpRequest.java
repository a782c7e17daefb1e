/*
 * Sends a byte array to a URL as a gzip-compressed POST body and returns 1 on success or 0
 * otherwise. The body is compressed on the fly into the connection's output stream, then the
 * response is opened so its status can be read. Every exception is logged and swallowed, so
 * callers only ever see 0 on failure.
 */
package com.veltezo.tatracker.network;

import com.veltezo.tatracker.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpRequest {

    // gzip压缩后 以POST方式发送, 成功返回1
    public int submitPostData(String url,byte[] data, String code) {
        int result = 0;
        HttpURLConnection urlConnection = null;
        GZIPOutputStream outputStream = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/x-gzip");
            urlConnection.setRequestProperty("Content-Encoding", "gzip");
            outputStream = new GZIPOutputStream(urlConnection.getOutputStream());
            outputStream.write(data);
            // Closing here writes the gzip trailer before the response is requested; the finally
            // block repeats the close for paths where write threw first.
            outputStream.close();
            // Opening the input stream completes the request, and error statuses throw IOException
            // here, leaving result at 0.
            urlConnection.getInputStream();
            // Only 200 and 201 count as success; any other status leaves 0.
            if(HttpURLConnection.HTTP_OK == urlConnection.getResponseCode() || HttpURLConnection.HTTP_CREATED == urlConnection.getResponseCode()){
                result = 1;
            }
        } catch (IOException e) {
            Utils.log("send to server IOException");
        } catch (Exception e) {
            Utils.log("send to server " + e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Utils.log("close stream of send to server IOException");
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return  result;
    }

}
