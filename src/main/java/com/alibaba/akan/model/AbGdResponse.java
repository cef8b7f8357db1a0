/*
 * Common base for every typed response, holding the envelope's outcome fields; the type parameter
 * is not used by any of these members, and callers check isSuccess before reading a subclass's own
 * fields.
 */
package com.alibaba.akan.model;

/**
 * 所有返回类的基类。code、message、success 由客户端从返回信封中复制过来。
 */
public abstract class AbGdResponse<T> {
    //返回码
    private String code;
    //返回信息
    private String message;
    //是否成功
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
