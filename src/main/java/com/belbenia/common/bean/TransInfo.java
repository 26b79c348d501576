/*
 * Holds fee data from JSON: an integer fee, plus a fee scale and two money amounts kept as
 * strings.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
 public class TransInfo {

    @JSONField(name = "fee")
    private int fee;
    @JSONField(name = "feeScale")
    private String feeScale;

    @JSONField(name = "money")
    private String money;

    @JSONField(name = "showMoney")
    private String showMoney;


 }
