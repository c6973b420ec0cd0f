/*
 * Downloads a URL with a plain HTTP GET and returns the body as a UTF-8 string. getHtml opens the
 * connection with 5-second connect and read timeouts, then hands the response stream to
 * readInputStream, which drains it into a byte array and closes the stream.
 */
package com.lanravio.service.tiktok;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlService {


    public static String getHtml(String path) throws IOException{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        byte[] data = readInputStream(inputStream);
        String html = new String(data, "utf-8");
        return html;

    }


    /**
     * 把输入流 转成 字节数组
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // read returns -1 only at end of stream; each chunk is copied by its actual length, so a
        // final read of fewer than 1024 bytes adds no stale buffer bytes.
        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        inputStream.close();
        return baos.toByteArray();
    }
}
