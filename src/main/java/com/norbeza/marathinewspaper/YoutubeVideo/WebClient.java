package com.norbeza.marathinewspaper.YoutubeVideo;

import com.norbeza.marathinewspaper.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP client for the YouTube Data API's JSON answers.
 */
public class WebClient {

    /**
     * GETs the URL and returns the body, sending Constant.userAgent when the remote config gave
     * one. An answer other than 2xx throws.
     */
    public String doGetReq(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (!Constant.userAgent.isEmpty()) {
                connection.setRequestProperty("User-Agent", Constant.userAgent);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
