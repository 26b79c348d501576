/*
 * Models a JSON envelope of an integer code, a message and a data object holding two lists of
 * person-like records, each key bound through a fastjson annotation. Lombok @Data adds accessors,
 * equals, hashCode and toString to every class, so fastjson can fill fields through setters or,
 * for the public top-level ones, directly.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class SearchResult {

    /**
     * Primitive int, so a response without a code key leaves 0 here rather than null.
     */
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "data")
    public DataDTO data;
    @JSONField(name = "msg")
    public String msg;

    @NoArgsConstructor
    @Data
    public static class DataDTO {

        @JSONField(name = "result")
        private List<ResultDTO> result;
        /**
         * Uses the same ResultDTO element type as result, so both lists are read alike; either
         * stays null when its key is absent.
         */
        @JSONField(name = "recommend")
        private List<ResultDTO> recommend;

        @NoArgsConstructor
        @Data
        public static class ResultDTO {

            @JSONField(name = "id")
            private long id;
            @JSONField(name = "autoId")
            private int autoId;
            @JSONField(name = "nickName")
            private String nickName;
            /**
             * Object-typed fields accept whatever JSON value arrives (string, number, nested
             * object or null), so callers must check the runtime type before use.
             */
            @JSONField(name = "gender")
            private Object gender;
            @JSONField(name = "mobile")
            private Object mobile;
            @JSONField(name = "serviceLevel")
            private int serviceLevel;
            @JSONField(name = "imgUrl")
            private String imgUrl;
            @JSONField(name = "birthday")
            private Object birthday;
            @JSONField(name = "area")
            private Object area;
            @JSONField(name = "sign")
            private Object sign;
            @JSONField(name = "job")
            private Object job;
            @JSONField(name = "height")
            private Object height;
            @JSONField(name = "follow")
            private boolean follow;
            @JSONField(name = "balance")
            private Object balance;
            @JSONField(name = "albums")
            private Object albums;
            @JSONField(name = "follower")
            private int follower;
            @JSONField(name = "favorites")
            private Object favorites;
            @JSONField(name = "visitor")
            private Object visitor;
            @JSONField(name = "vip")
            private boolean vip;
        }
    }
}
