/*
 * Plain data holder for a wallet's id and money figures, where Lombok @Data generates the
 * accessors, equals, hashCode and toString, and fastjson reads and writes each field under the
 * JSON key of the same name.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class Wallet {
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "autoId")
    private int autoId;
    @JSONField(name = "balance")
    private double balance;
    @JSONField(name = "consumeMoney")
    private double consumeMoney;
    @JSONField(name = "operateMoney")
    private double operateMoney;
    @JSONField(name = "rechargeMoney")
    private double rechargeMoney;
    @JSONField(name = "incomeMoney")
    private double incomeMoney;
    @JSONField(name = "popularMoney")
    private double popularMoney;

}
