package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

/**
 * 分页查询请求基类：nextCursor 为起始位置，length 为每页条数
 */
public abstract class AkagiQueryRequest<T extends AbGdResponse> extends AkagiRequest<T> {
    private Integer nextCursor;
    private Integer length;

    public void setNextCursor(Integer nextCursor) {
        this.nextCursor = nextCursor;
        if(nextCursor!=null){
            putParam("nextCursor",nextCursor.toString());
        }
    }

    public void setLength(Integer length) {
        this.length = length;
        if(length!=null){
            putParam("length",length.toString());
        }
    }
}
