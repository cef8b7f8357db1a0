/*
 * Sends AbGdRequest objects to the server at serverAddr and turns the JSON reply into the
 * request's response class. execute first lets the request encrypt its payload if it asks to, then
 * signs it with appId and appKey, then sends it through WebUtils as GET or POST. For requests that
 * need decryption it reads a GdResponse envelope, decrypts its data and copies success, code and
 * message onto the result. getRequestUrl signs a request and only builds its URL. All instances
 * share one static ObjectMapper that ignores unknown JSON properties.
 */
package com.alibaba.akan.client;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.http.MethodType;
import com.alibaba.akan.model.AbGdRequest;
import com.alibaba.akan.model.AbGdResponse;
import com.alibaba.akan.model.GdResponse;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.RSAUtils;
import com.alibaba.akan.utils.WebUtils;

import java.security.PrivateKey;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 默认service 通用客户端定义
 */
public class DefaultGdClient implements IGdClient {

    /**
     * Passed to WebUtils for both GET and POST; there is no setter, so it stays utf-8.
     */
    private String charset = "utf-8";
    /**
     * Both constructors set 3000 and 15000, and the setters change them; only the POST branch
     * passes these and the proxy fields to WebUtils.
     */
    private int    connectTimeout;
    private int    readTimeout;
    private String serverAddr;
    /**
     * The three-argument constructor leaves these as null and 0.
     */
    private String proxyHost;
    private int    proxyPort;
    private String appId;
    private String appKey;
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        //无法识别属性全部忽略
        objectMapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    public DefaultGdClient(String serverAddr, String appId, String appKey) {
        this.connectTimeout = 3000;
        this.readTimeout = 15000;
        this.serverAddr = serverAddr;
        this.appId = appId;
        this.appKey = appKey;
    }

    public DefaultGdClient(String serverAddr, String appId, String appKey, String proxyHost, int proxyPort) {
        this.connectTimeout = 3000;
        this.readTimeout = 15000;
        this.serverAddr = serverAddr;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.appId = appId;
        this.appKey = appKey;
    }

    public <T extends AbGdResponse> T execute(AbGdRequest<T> request) {
        T response = null;
        // Encryption runs before signing so that the data and encryptAesKey parameters it adds are
        // covered by the signature. It sits outside the try, so its exceptions are not wrapped
        // with the reply text.
        if (request.isNeedEncrypt()) {
            request.doEncryptRequest(appId,appKey);
        }
        String rt=null;
        try {
            request.signRequest(this.appId, this.appKey);
            // Any method other than GET, including a null method, takes the POST branch.
            if (MethodType.GET.equals(request.getMethod())) {
                //get方式
                rt = WebUtils.doGet(this.serverAddr + request.getUriPattern(),
                                 request.getQueryParameters(), this.charset, request.getHead());
            } else {
                rt =
                        WebUtils.doPost(this.serverAddr + request.getUriPattern(),
                                        request.getQueryParameters(), this.charset, connectTimeout,
                                        readTimeout, this.proxyHost, this.proxyPort, request.getHead());
            }
            Class<T> clazz = request.getResponeClass();
            if (request.isNeedDecrypt()) {
                // Only when the envelope reports success is its data decrypted. The encrypted AES
                // key is RSA-decrypted with a private key built from appKey, and that key then
                // AES-decodes the data into the target class.
                GdResponse gdResponse = objectMapper.readValue(rt, GdResponse.class);
                if (gdResponse.isSuccess()) {
                    //解密
                    PrivateKey privateKey = RSAUtils.getPrivateKey(this.appKey);
                    String aesKey = RSAUtils.decrypt(gdResponse.getEncryptedAesKey(),privateKey);
                    String data = AESUtil.decodeStr(gdResponse.getData(), aesKey);
                    response = objectMapper.readValue(data, clazz);
                }
                // On failure, or when the decrypted JSON is null, an empty instance is made
                // through the no-argument constructor so the envelope's message, success and code
                // can still be copied on.
                if(response==null){
                    response = clazz.newInstance();
                }
                response.setMessage(gdResponse.getMessage());
                response.setSuccess(gdResponse.isSuccess());
                response.setCode(gdResponse.getCode());
            } else {
                //json串直接转换为对象 不需要解密
                response = objectMapper.readValue(rt, clazz);
            }
            return response;
        } catch (Exception e) {
            // Each failure from signing to parsing is wrapped with the raw reply as the message,
            // which is null if no reply came back.
            throw new GdException(rt, e);
        }
    }

    /**
     * Signs the request and builds the URL from serverAddr, the URI and the query parameters. The
     * headers, including the signature, are not passed to getUrl.
     */
    @Override
    public <T extends AbGdResponse> String getRequestUrl(AbGdRequest<T> request) {
        try {
            request.signRequest(this.appId, this.appKey);
            return WebUtils.getUrl(this.serverAddr + request.getUriPattern(),
                                        request.getQueryParameters());
        } catch (Exception e) {
            throw new GdException(e);
        }
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
