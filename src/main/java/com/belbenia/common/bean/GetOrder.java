/*
 * Holds one page of order results read from JSON by fastjson: paging counters plus a list of order
 * records, each made of string fields and a numeric pay price. Lombok's @Data generates the
 * accessors.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class GetOrder {
    @JSONField(name = "current")
    private int current;
    @JSONField(name = "pages")
    private int pages;
    @JSONField(name = "records")
    private List<RecordsDTO> records;
    @JSONField(name = "size")
    private int size;
    @JSONField(name = "total")
    private int total;

    @NoArgsConstructor
    @Data
    public static class RecordsDTO {
        @JSONField(name = "area")
        private String area;
        @JSONField(name = "category")
        private String category;
        @JSONField(name = "consumeOrderId")
        private String consumeOrderId;
        @JSONField(name = "date")
        private String date;
        @JSONField(name = "imgUrl")
        private String imgUrl;
        @JSONField(name = "mid")
        private String mid;
        @JSONField(name = "nickName")
        private String nickName;
        @JSONField(name = "otherDesc")
        private String otherDesc;
        /**
         * A primitive double, so it is 0.0 when the key is absent, and prices are held as binary
         * floating point.
         */
        @JSONField(name = "payPrice")
        private double payPrice;
        @JSONField(name = "serviceLevel")
        private String serviceLevel;
        @JSONField(name = "showColor")
        private String showColor;
    }
}
