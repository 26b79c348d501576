/*
 * Holds the parsed body of a search response as two lists of user profiles, one under "result" and
 * one under "recommend", mapped by fastjson through the JSONField names. Lombok's Data generates
 * the accessors, equals, hashCode and toString for the outer class and both nested types, so
 * callers read fields through getters.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class Search {


    /**
     * Stays null when the key is absent from the JSON, so check for null before iterating.
     */
    @JSONField(name = "result")
    public List<ResultDTO> result;
    /**
     * Holds the second profile list, built from the same profile fields as the result list but
     * with its own element type.
     */
    @JSONField(name = "recommend")
    public List<RecommendDTO> recommend;

    /**
     * NoArgsConstructor lets fastjson create an empty instance and then fill each annotated field.
     */
    @NoArgsConstructor
    @Data
    public static class ResultDTO {
        /**
         * Typed long here, whereas RecommendDTO declares its id as int.
         */
        @JSONField(name = "id")
        private long id;
        @JSONField(name = "autoId")
        private int autoId;
        @JSONField(name = "nickName")
        private String nickName;
        /**
         * Primitive fields such as this one keep 0 or false when the key is missing, so a missing
         * value looks the same as a real zero.
         */
        @JSONField(name = "gender")
        private int gender;
        @JSONField(name = "mobile")
        private String mobile;
        @JSONField(name = "serviceLevel")
        private int serviceLevel;
        @JSONField(name = "imgUrl")
        private String imgUrl;
        @JSONField(name = "birthday")
        private String birthday;
        @JSONField(name = "area")
        private String area;
        @JSONField(name = "sign")
        private String sign;
        @JSONField(name = "job")
        private String job;
        @JSONField(name = "height")
        private int height;
        @JSONField(name = "follow")
        private boolean follow;
        @JSONField(name = "balance")
        private double balance;
        /**
         * Stays null rather than empty when the key is missing.
         */
        @JSONField(name = "albums")
        private List<String> albums;
        @JSONField(name = "follower")
        private int follower;
        @JSONField(name = "favorites")
        private int favorites;
        @JSONField(name = "visitor")
        private int visitor;
        @JSONField(name = "vip")
        private boolean vip;
    }

    @NoArgsConstructor
    @Data
    public static class RecommendDTO {
        /**
         * Declared int, so an id is read as an int here but as a long in ResultDTO.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "autoId")
        private int autoId;
        @JSONField(name = "nickName")
        private String nickName;
        @JSONField(name = "gender")
        private int gender;
        @JSONField(name = "mobile")
        private String mobile;
        @JSONField(name = "serviceLevel")
        private int serviceLevel;
        @JSONField(name = "imgUrl")
        private String imgUrl;
        @JSONField(name = "birthday")
        private String birthday;
        @JSONField(name = "area")
        private String area;
        @JSONField(name = "sign")
        private String sign;
        @JSONField(name = "job")
        private String job;
        @JSONField(name = "height")
        private int height;
        @JSONField(name = "follow")
        private boolean follow;
        @JSONField(name = "balance")
        private double balance;
        @JSONField(name = "albums")
        private List<String> albums;
        @JSONField(name = "follower")
        private int follower;
        @JSONField(name = "favorites")
        private int favorites;
        @JSONField(name = "visitor")
        private int visitor;
        @JSONField(name = "vip")
        private boolean vip;
    }
}
