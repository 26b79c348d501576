/*
 * Models a paged bill listing as fastjson binds it: paging counts at the top level, then records
 * grouped under a date string, each holding its own list of item entries. Lombok's @Data generates
 * accessors, equals, hashCode and toString separately for each of the three classes. Several item
 * fields are typed Object, so they accept any JSON value type.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class BillRecord {

    /**
     * The paging fields are primitive ints, so a missing or null JSON value leaves them at 0.
     */
    @JSONField(name = "total")
    private int total;
    @JSONField(name = "size")
    private int size;
    @JSONField(name = "current")
    private int current;
    @JSONField(name = "pages")
    private int pages;
    /**
     * Each entry groups items under one date string.
     */
    @JSONField(name = "records")
    private List<RecordsDTO> records;

    @Data
    public static class RecordsDTO {

        @JSONField(name = "date")
        private String date;
        @JSONField(name = "item")
        private List<ItemDTO> item;

        @Data
        public static class ItemDTO {

            @JSONField(name = "id")
            private long id;
            @JSONField(name = "tradeNo")
            private String tradeNo;
            @JSONField(name = "tradeType")
            private int tradeType;
            /**
             * Unlike money, beforeM and balance are Object, so each keeps whatever JSON type
             * arrives, including null.
             */
            @JSONField(name = "beforeM")
            private Object beforeM;
            @JSONField(name = "money")
            private double money;
            @JSONField(name = "balance")
            private Object balance;
            @JSONField(name = "method")
            private int method;
            @JSONField(name = "status")
            private Object status;
            @JSONField(name = "rechargeType")
            private Object rechargeType;
            @JSONField(name = "prePayId")
            private Object prePayId;
            @JSONField(name = "transactionId")
            private Object transactionId;
            @JSONField(name = "tips")
            private String tips;
            @JSONField(name = "payTime")
            private String payTime;
            @JSONField(name = "addTime")
            private Object addTime;
            @JSONField(name = "endTime")
            private Object endTime;
            @JSONField(name = "shortTime")
            private String shortTime;
            @JSONField(name = "dateTime")
            private String dateTime;
            @JSONField(name = "strMoney")
            private String strMoney;
            @JSONField(name = "mid")
            private Object mid;
        }
    }
}
