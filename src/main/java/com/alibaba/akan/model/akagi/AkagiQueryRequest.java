/*
 * Adds paging to directory queries; each setter stores its number as a decimal string via
 * putParam, and a null argument stores nothing.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

/**
 * 分页查询请求基类：nextCursor 为起始位置，length 为每页条数
 */
public abstract class AkagiQueryRequest<T extends AbGdResponse> extends AkagiRequest<T> {
    public void setNextCursor(Integer nextCursor) {
        if(nextCursor!=null){
            putParam("nextCursor",nextCursor.toString());
        }
    }

    public void setLength(Integer length) {
        if(length!=null){
            putParam("length",length.toString());
        }
    }
}
