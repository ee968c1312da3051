/*
 * Sends HTTP requests through one shared client and returns the response body as text. doPost,
 * jsonPost and post all end in execute, and so does get once it has built its query string.
 * execute logs the method and URI, runs the request and always closes the response. The POST
 * methods pass IOException on to the caller, while get wraps it as unchecked.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * HTTP 请求工具，返回响应体字符串
 */
@Component
public class HttpUtils {

    private static final Logger log = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * One default client per bean instance is reused by every call, so its connections are pooled
     * between requests.
     */
    private final CloseableHttpClient httpClient = HttpClients.createDefault();

    /**
     * POST 请求
     *
     * @param url      地址
     * @param body     请求体
     * @param charset  请求体和响应体的字符集
     * @param mimeType 请求体类型
     */
    public String doPost(String url, String body, String charset, String mimeType) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        // The charset is used twice: it encodes the request body here and decodes the response in
        // execute.
        httpPost.setEntity(new StringEntity(body, ContentType.create(mimeType, charset)));
        return execute(httpPost, charset);
    }

    /**
     * 以 UTF-8 JSON 请求体 POST
     */
    public String jsonPost(String url, String json) throws IOException {
        return doPost(url, json, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
    }

    /**
     * POST 请求，请求体为 UTF-8 JSON 文本
     */
    public String post(String url, String body) throws IOException {
        // Same as jsonPost: the body is sent as application/json in UTF-8.
        return jsonPost(url, body);
    }

    /**
     * GET 请求，参数拼接到地址的查询串上；请求失败抛出 UncheckedIOException
     */
    public String get(String url, Map<String, String> params) {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            if (params != null) {
                // Each entry is added as an encoded query parameter after any already in url, and
                // a null map leaves the url unchanged.
                params.forEach(uriBuilder::addParameter);
            }
            return execute(new HttpGet(uriBuilder.build()), Consts.UTF_8.name());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("请求地址错误: " + url, e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String execute(HttpUriRequest request, String charset) throws IOException {
        log.debug("http {} {}", request.getMethod(), request.getURI());
        try (CloseableHttpResponse response = httpClient.execute(request)) {
            // A response with no entity, such as a 204, yields null. Closing the response at the
            // end of the try releases its connection back to the client.
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), charset);
        }
    }
}
