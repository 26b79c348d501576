/*
 * Holds one page of comment results read from JSON by fastjson, with paging counters beside the
 * list of comment records; each JSONField name matches its field, and Lombok's @Data generates the
 * getters and setters.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class GetComment {

    @JSONField(name = "current")
    private int current;
    @JSONField(name = "pages")
    private int pages;
    @JSONField(name = "records")
    private List<TDynamicComment> records;
    @JSONField(name = "size")
    private int size;
    @JSONField(name = "total")
    private int total;

    /**
     * Declared static, so a record can be created without an enclosing GetComment; its fields are
     * public and also get Lombok accessors.
     */
    @Data
    public static class TDynamicComment {

        @JSONField(name = "addTime")
        public String addTime;
        @JSONField(name = "commentMember")
        public String commentMember;
        @JSONField(name = "dynamicId")
        public String dynamicId;
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "message")
        public String message;
        @JSONField(name = "mid")
        public String mid;
        @JSONField(name = "reply")
        public String reply;
        /**
         * A primitive boolean, so it stays false when the JSON has no such key.
         */
        @JSONField(name = "dianzan")
        public boolean dianzan;
        @JSONField(name = "follow")
        public String follow;
        @JSONField(name = "memberHead")
        public String memberHead;

    }
}
