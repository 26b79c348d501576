/*
 * Generic response envelope filled by fastjson; WDPresenter compares code with SUCCESS to choose
 * between data and msg.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 接口统一返回：code为200时成功，data为内容，否则msg为失败原因
 */
@Data
public class Result<T> {
    public static final int SUCCESS = 200;

    @JSONField(name = "code")
    private int code;
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "data")
    private T data;
}
