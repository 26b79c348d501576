/*
 * Holds the parsed JSON of a home category response: a banner list plus categories, each with a
 * caption, remarks and its items. fastjson binds each JSON key to the field named in its JSONField
 * annotation, and Lombok @Data supplies the accessors.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class HomeCateTwo {
    /**
     * Elements are left untyped, so callers must check what each banner entry holds.
     */
    @JSONField(name = "banner")
    private List<?> banner;
    @JSONField(name = "category")
    private List<CategoryDTO> category;

    @Data
    public static class CategoryDTO {
        @JSONField(name = "caption")
        private String caption;
        @JSONField(name = "remarks")
        private String remarks;
        @JSONField(name = "items")
        private List<ItemsDTO> items;

        @Data
        public static class ItemsDTO {
            @JSONField(name = "id")
            private int id;
            @JSONField(name = "caption")
            private String caption;
            @JSONField(name = "cateType")
            private int cateType;
            /**
             * Object-typed fields take whatever JSON value type arrives, including null.
             */
            @JSONField(name = "orderNum")
            private Object orderNum;
            @JSONField(name = "status")
            private int status;
            @JSONField(name = "showIndex")
            private int showIndex;
            @JSONField(name = "icon")
            private String icon;
            @JSONField(name = "owner")
            private int owner;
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
            @JSONField(name = "remarks")
            private String remarks;

            /**
             * Stays false when the JSON lacks this key; Lombok names the accessors isChoosed and
             * setChoosed, so the annotation pins the key.
             */
            @JSONField(name = "isChoosed")
            private boolean isChoosed=false;
        }
    }
}
