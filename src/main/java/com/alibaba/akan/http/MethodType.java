package com.alibaba.akan.http;

/**
 * Picks the HTTP verb; the client sends anything but GET as POST.
 */
public enum MethodType {
    GET, POST;
}
