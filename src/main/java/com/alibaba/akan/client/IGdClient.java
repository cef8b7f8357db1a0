/*
 * Client contract: execute sends a request and returns its typed response, while getRequestUrl
 * only builds the signed URL.
 */
package com.alibaba.akan.client;

import com.alibaba.akan.model.AbGdRequest;
import com.alibaba.akan.model.AbGdResponse;

public interface IGdClient {

    /**
     * 执行通用请求
     */
    public <T extends AbGdResponse> T execute(AbGdRequest<T> request);

    /**
     * 获取请求的url
     */
    public <T extends AbGdResponse> String getRequestUrl(AbGdRequest<T> request);

}
