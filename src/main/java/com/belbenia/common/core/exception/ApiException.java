/*
 * Checked exception whose displayMessage is also its getMessage text; it is passed to
 * DataCall.fail.
 */
package com.belbenia.common.core.exception;

/**
 * 接口失败，displayMessage为给用户看的文字
 */
public class ApiException extends Exception {
    private final String displayMessage;

    public ApiException(String displayMessage) {
        super(displayMessage);
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
