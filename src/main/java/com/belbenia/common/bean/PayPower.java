/*
 * Holds one payment entry parsed by fastjson, each field bound to its same-named JSON key; Lombok
 * @Data generates the accessors, equals and toString.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class PayPower {

    @JSONField(name = "addTime")
    private String addTime;
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "payKey")
    private String payKey;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "updTime")
    private String updTime;

}
