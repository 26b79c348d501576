/*
 * Order detail parsed by fastjson, with each field bound to the JSON key named in its JSONField.
 * Price, gender, age limit and the other values arrive as strings and the images as a list of
 * strings. The schedule is a list of TimeDTO rows, each holding tips, time and week text.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class OrderDetail {
    @JSONField(name = "publishOrderId")
    private String publishOrderId;
    @JSONField(name = "mid")
    private String mid;
    @JSONField(name = "nickName")
    private String nickName;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "category")
    private String category;
    @JSONField(name = "area")
    private String area;
    @JSONField(name = "otherDesc")
    private String otherDesc;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "gender")
    private String gender;
    @JSONField(name = "ageLimit")
    private String ageLimit;
    /**
     * Lombok names these boolean getters isCollect() and isCollectButton().
     */
    @JSONField(name = "collect")
    private boolean collect;
    @JSONField(name = "collectButton")
    private boolean collectButton;
    @JSONField(name = "imgs")
    private List<String> imgs;
    @JSONField(name = "time")
    private List<TimeDTO> time;

    @Data
    public static class TimeDTO {
        @JSONField(name = "tips")
        private String tips;
        @JSONField(name = "time")
        private String time;
        @JSONField(name = "week")
        private String week;
    }
}
