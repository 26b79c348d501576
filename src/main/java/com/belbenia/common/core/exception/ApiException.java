package com.belbenia.common.core.exception;

/**
 * 接口失败：code为服务端返回码（网络错误时为-1），displayMessage为给用户看的文字
 */
public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
