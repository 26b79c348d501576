/*
 * Payment details returned once an order is placed, all as strings and read by fastjson through
 * the JSONField names; which fields are filled depends on the pay channel.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 下单后的支付信息：余额支付用status/money/orderId/preId，微信用appId等，支付宝用retString
 */
@Data
public class PayOrder {
    @JSONField(name = "status")
    private String status;
    @JSONField(name = "money")
    private String money;
    @JSONField(name = "orderId")
    private String orderId;
    @JSONField(name = "preId")
    private String preId;
    @JSONField(name = "retString")
    private String retString;
    @JSONField(name = "appId")
    private String appId;
    @JSONField(name = "partnerId")
    private String partnerId;
    @JSONField(name = "prePayId")
    private String prePayId;
    /**
     * package is a Java keyword, so the field is named _package and JSONField maps it back to the
     * JSON key.
     */
    @JSONField(name = "package")
    private String _package;
    @JSONField(name = "nonceStr")
    private String nonceStr;
    @JSONField(name = "timestamp")
    private String timestamp;
    @JSONField(name = "sign")
    private String sign;
}
