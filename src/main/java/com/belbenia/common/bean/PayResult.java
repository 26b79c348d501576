/*
 * Reads three keys from the payment result map once, in the constructor, and exposes them through
 * getters only, so a PayResult never changes afterwards.
 */
package com.belbenia.common.bean;

import java.util.Map;

/**
 * Wraps the map that the Alipay SDK's PayTask.payV2 returns. resultStatus "9000" means paid;
 * memo explains any other outcome. A null map leaves every value null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A key missing from the map leaves its field null, the same as a null map does.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
