/*
 * Sends HTTP requests and returns the whole response body as text. doGet puts params into the URL
 * and doPost into a form body. Both hand the prepared connection to read, which applies headers,
 * writes any body, reads the reply and disconnects in a finally block.
 */
package com.alibaba.akan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP工具，基于 HttpURLConnection
 */
public class WebUtils {

    /**
     * GET请求，参数作为查询串发送；不设超时，不走代理
     */
    public static String doGet(String url, Map<String, String> params, String charset,
                               Map<String, String> headers) throws IOException {
        // No timeout is set, so the connection's default of zero applies and a silent server can
        // block this call indefinitely.
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl(url, params, charset)).openConnection();
        conn.setRequestMethod("GET");
        return read(conn, headers, null, charset);
    }

    /**
     * POST请求，参数作为 application/x-www-form-urlencoded 表单发送；proxyHost 不为 null 时走该HTTP代理
     */
    public static String doPost(String url, Map<String, String> params, String charset,
                                int connectTimeout, int readTimeout, String proxyHost, int proxyPort,
                                Map<String, String> headers) throws IOException {
        URL target = new URL(url);
        // A null proxyHost connects directly, and proxyPort is then ignored.
        HttpURLConnection conn = (HttpURLConnection) (proxyHost == null ? target.openConnection()
                : target.openConnection(new Proxy(Proxy.Type.HTTP,
                                                  new InetSocketAddress(proxyHost, proxyPort))));
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
        // The form body is encoded in the same charset named in the Content-Type header.
        return read(conn, headers, buildQuery(params, charset).getBytes(charset), charset);
    }

    /**
     * 返回拼接了编码后查询串的url
     */
    public static String getUrl(String url, Map<String, String> params) throws IOException {
        // The public overload always encodes parameters as UTF-8.
        return getUrl(url, params, "utf-8");
    }

    private static String getUrl(String url, Map<String, String> params, String charset) throws IOException {
        String query = buildQuery(params, charset);
        // Empty params leave the URL unchanged, with no trailing '?'.
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String buildQuery(Map<String, String> params, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        // Pairs follow the map's iteration order; URLEncoder turns spaces into '+', and a null key
        // or value throws NullPointerException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                 .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return query.toString();
    }

    private static String read(HttpURLConnection conn, Map<String, String> headers, byte[] body,
                               String charset) throws IOException {
        try {
            // headers must not be null; pass an empty map for none.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // Output has to be enabled before getOutputStream, and the stream closes before
                // the response is read.
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            // getInputStream throws IOException for 4xx and 5xx statuses, so error bodies are
            // never returned.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                // The bytes are decoded only after all have been read, so a multi-byte character
                // split across two 4096-byte chunks stays intact.
                return new String(buffer.toByteArray(), charset);
            }
        } finally {
            conn.disconnect();
        }
    }
}
