/*
 * Paging cursor for responses; a caller passes getNextCursor back into setNextCursor to fetch the
 * following page.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

/**
 * 分页返回基类
 */
public abstract class AkagiResponse<T> extends AbGdResponse<T> {
    /**
     * 下一页请求时传入的游标
     */
    private Integer nextCursor;

    public Integer getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(Integer nextCursor) {
        this.nextCursor = nextCursor;
    }
}
