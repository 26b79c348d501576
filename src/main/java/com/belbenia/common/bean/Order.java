/*
 * Maps a JSON object onto plain Java fields with fastjson: four top-level integers, a list of
 * record objects, and a nested time object inside each record. Every field is bound by @JSONField
 * to a key of the same spelling, and Lombok's @Data generates the accessors, equals, hashCode and
 * toString that fastjson and callers use.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class Order {
    /**
     * Primitive int fields keep their Java default of 0 when the key is missing, so a zero here
     * can also mean the key was absent.
     */
    @JSONField(name = "size")
    private int size;
    @JSONField(name = "total")
    private int total;
    @JSONField(name = "current")
    private int current;
    @JSONField(name = "pages")
    private int pages;
    @JSONField(name = "records")
    private List<RecordsDTO> records;

    @Data
    public static class RecordsDTO {
        @JSONField(name = "area")
        private String area;
        @JSONField(name = "distance")
        private String distance;
        @JSONField(name = "gender")
        private String gender;
        @JSONField(name = "imageUrl")
        private String imageUrl;
        @JSONField(name = "imgs")
        private List<String> imgs;
        @JSONField(name = "mid")
        private String mid;
        @JSONField(name = "nickName")
        private String nickName;
        @JSONField(name = "otherDesc")
        private String otherDesc;
        @JSONField(name = "price")
        private String price;
        @JSONField(name = "publishOrderId")
        private String publishOrderId;
        @JSONField(name = "serviceLevel")
        private String serviceLevel;
        @JSONField(name = "showColor")
        private String showColor;
        /**
         * Read from a nested JSON object into a TimeDTO, not from a string.
         */
        @JSONField(name = "time")
        private TimeDTO time;
        @JSONField(name = "unit")
        private String unit;
        @JSONField(name = "category")
        private String category;
        @JSONField(name = "date")
        private String date;
        @JSONField(name = "online")
        private String online;
        /**
         * Lombok names the getter isCollect for a primitive boolean, and a missing key leaves it
         * false.
         */
        @JSONField(name = "collect")
        private boolean collect;
        @JSONField(name = "collectButton")
        private boolean collectButton;
    }

    /**
     * Static, so fastjson can create it without an enclosing Order instance.
     */
    @Data
    public static class TimeDTO {
        @JSONField(name = "max")
        private int max;
        @JSONField(name = "realDate")
        private String realDate;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "time")
        private String time;
        @JSONField(name = "tips")
        private String tips;
        @JSONField(name = "week")
        private String week;
    }
}
