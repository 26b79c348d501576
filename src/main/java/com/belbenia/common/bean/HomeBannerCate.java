/*
 * Holds the parsed form of a JSON payload carrying two arrays, one of banner entries and one of
 * category entries, each field mapped through an explicit fastjson key name; Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class HomeBannerCate {

    @JSONField(name = "banner")
    private List<BannerDTO> banner;
    @JSONField(name = "category")
    private List<CategoryDTO> category;

    @Data
    public static class BannerDTO {
        /**
         * A primitive int stays 0 when the key is absent, so a missing id reads the same as an id
         * of 0.
         */
        @JSONField(name = "id")
        private int id;
        /**
         * Fields typed Object take whatever value fastjson parses for that key, such as a string,
         * a number or null, without conversion.
         */
        @JSONField(name = "shopCode")
        private Object shopCode;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "action")
        private Object action;
        @JSONField(name = "actionPath")
        private String actionPath;
        @JSONField(name = "htmlUrl")
        private Object htmlUrl;
        @JSONField(name = "shareUrl")
        private Object shareUrl;
        @JSONField(name = "shareDesc")
        private Object shareDesc;
        @JSONField(name = "imageUrl")
        private String imageUrl;
        @JSONField(name = "isDelete")
        private Object isDelete;
        @JSONField(name = "category")
        private Object category;
    }

    @Data
    public static class CategoryDTO {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "caption")
        private String caption;
        @JSONField(name = "remarks")
        private String remarks;
        @JSONField(name = "orderNum")
        private Object orderNum;
        @JSONField(name = "status")
        private Object status;
        @JSONField(name = "showIndex")
        private Object showIndex;
        @JSONField(name = "icon")
        private String icon;
        @JSONField(name = "owner")
        private Object owner;
        @JSONField(name = "showColor")
        private String showColor;
        @JSONField(name = "addBy")
        private Object addBy;
        @JSONField(name = "addTime")
        private Object addTime;
        @JSONField(name = "updateBy")
        private Object updateBy;
        @JSONField(name = "updateTime")
        private Object updateTime;
        @JSONField(name = "parentName")
        private Object parentName;
        /**
         * Starts false and keeps that value when the payload lacks the key; Lombok names the
         * accessors for this boolean isChoosed() and setChoosed(), while the annotation keeps the
         * JSON key as isChoosed.
         */
        @JSONField(name = "isChoosed")
        private boolean isChoosed = false;

    }

}
