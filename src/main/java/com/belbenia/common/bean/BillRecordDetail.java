/*
 * Holds one bill record decoded from JSON by fastjson, each field bound to the key in its
 * annotation, while Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class BillRecordDetail {

    /**
     * Primitive fields such as id, mid, money and status fall back to zero when their key is
     * absent, so a missing value reads like a real zero.
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "tradeNo")
    private String tradeNo;
    @JSONField(name = "tradeType")
    private int tradeType;
    @JSONField(name = "beforeM")
    private double beforeM;
    @JSONField(name = "money")
    private double money;
    @JSONField(name = "balance")
    private double balance;
    @JSONField(name = "method")
    private int method;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "rechargeType")
    private int rechargeType;
    @JSONField(name = "prePayId")
    private String prePayId;
    @JSONField(name = "transactionId")
    private String transactionId;
    @JSONField(name = "tips")
    private String tips;
    @JSONField(name = "payTime")
    private String payTime;
    @JSONField(name = "addTime")
    private String addTime;
    /**
     * These four fields are typed Object, so they keep whatever JSON value arrives, string, number
     * or nested object, and callers must check its type before casting.
     */
    @JSONField(name = "endTime")
    private Object endTime;
    @JSONField(name = "shortTime")
    private Object shortTime;
    @JSONField(name = "dateTime")
    private Object dateTime;
    @JSONField(name = "strMoney")
    private Object strMoney;
    @JSONField(name = "mid")
    private long mid;
    @JSONField(name = "fee")
    private double fee;
    @JSONField(name = "feeScale")
    private String feeScale;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "imgUrl")
    private String imgUrl;
}
