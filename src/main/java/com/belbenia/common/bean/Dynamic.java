/*
 * Paged response parsed by fastjson, with each JSON key bound through its JSONField name. It holds
 * four page counters and a list of record rows. Each record carries text fields, two counts, a
 * list of item rows that each hold a url, and one member profile. RecordsDTO and both nested types
 * are Serializable, so a whole row can go into an Intent.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Dynamic {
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

    /**
     * Serializable so a row can travel to the detail screen as an extra.
     */
    @Data
    public static class RecordsDTO implements Serializable {
        @JSONField(name = "id")
        private long id;
        @JSONField(name = "mid")
        private String mid;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "addTime")
        private String addTime;
        @JSONField(name = "follow")
        private int follow;
        @JSONField(name = "comment")
        private int comment;
        @JSONField(name = "item")
        private List<ItemDTO> item;
        @JSONField(name = "member")
        private MemberDTO member;

        /**
         * The nested types must stay Serializable as well: serializing a RecordsDTO walks into
         * item and member, and a non-serializable type there makes it fail with
         * NotSerializableException.
         */
        @Data
        public static class ItemDTO implements Serializable {
            @JSONField(name = "url")
            private String url;
        }

        @Data
        public static class MemberDTO implements Serializable {
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "mid")
            private String mid;
            @JSONField(name = "imgUrl")
            private String imgUrl;
            @JSONField(name = "nickName")
            private String nickName;
            @JSONField(name = "serviceLevel")
            private int serviceLevel;
            @JSONField(name = "area")
            private String area;
        }
    }
}
