/*
 * Balance payment request body: created empty, filled through the Lombok setters, then written by
 * fastjson under the four JSONField names.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 余额支付请求体，type为"0"，payKey为支付密码
 */
@Data
@NoArgsConstructor
public class PayBanlance {
    @JSONField(name = "orderId")
    private String orderId;
    @JSONField(name = "preId")
    private String preId;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "payKey")
    private String payKey;
}
