/*
 * Base for every request. It holds the query parameters, headers, URI path and HTTP method that
 * DefaultGdClient reads when sending. Subclasses name the response class and sign the request, and
 * they may override the encrypt and decrypt flags and doEncryptRequest to add encrypted parameters
 * before signing. The maps are returned directly, so signing and encryption write into the same
 * maps the client later sends.
 */
package com.alibaba.akan.model;

import com.alibaba.akan.http.MethodType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AbGdRequest<T extends AbGdResponse> implements Serializable{
    /**
     * putParam and addHead overwrite an existing key, so setting a key twice keeps only the last
     * value.
     */
    private final Map<String, String> queryParameters = new HashMap<String, String>();
    private final Map<String, String> headMap = new HashMap<>();
    //请求地址
    private String uriPattern;
    /**
     * get方式和post方式
     */
    private MethodType method;

    /**
     * 是否需要加密 默认不需要 子类重写
     */
    public boolean isNeedEncrypt() {
        return false;
    }

    /**
     * 是否需要解密 默认需要 子类重写
     */
    public boolean isNeedDecrypt() {
        // With the default true, the client expects a GdResponse envelope; requests whose reply is
        // plain JSON for the response class must return false.
        return true;
    }

    /**
     * 参数
     */
    public Map<String, String> getQueryParameters() {
        return this.queryParameters;
    }

    /**
     * 设置参数
     */
    public void putParam(final String key,
                         String value) {
        this.queryParameters.put(key, value);
    }

    /**
     * 设置头
     */
    public void addHead(String key, String value) {
        this.headMap.put(key, value);
    }

    public String getUriPattern() {
        return uriPattern;
    }

    public void setUriPattern(String uriPattern) {
        this.uriPattern = uriPattern;
    }

    public MethodType getMethod() {
        return method;
    }

    public void setMethod(MethodType method) {
        this.method = method;
    }

    /**
     * 客户端id的名称
     */
    public String getClientName() {
        // AkagiRequest uses this name both as a header and as a parameter carrying the appId.
        return "appId";
    }

    /**
     * 数据返回类
     */
    public abstract Class<T> getResponeClass();

    /**
     * 请求签名
     */
    public abstract void signRequest(String appId,String appKey) throws Exception;

    /**
     * 加密请求参数 默认不处理 子类重写
     */
    public void doEncryptRequest(String appId,String appKey){

    }

    /**
     * 请求头信息
     */
    public Map<String, String> getHead() {
        return headMap;
    }
}
