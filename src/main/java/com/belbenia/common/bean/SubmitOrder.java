/*
 * Describes an orderable offering read from JSON: identity and display fields, a price with its
 * unit, and a list of time slots with date, time label, status, max and tips. Price and service
 * level are kept as strings, so callers must parse them before any arithmetic.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class SubmitOrder {

    @JSONField(name = "category")
    private String category;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "imgUrl")
    private String imgUrl;
    @JSONField(name = "nickName")
    private String nickName;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "serviceLevel")
    private String serviceLevel;
    /**
     * The annotation name must match the incoming key exactly, so this list binds only while the
     * JSON spells it timeSeletor.
     */
    @JSONField(name = "timeSeletor")
    private List<TimeSeletorDTO> timeSeletor;
    @JSONField(name = "unit")
    private String unit;

    @NoArgsConstructor
    @Data
    public static class TimeSeletorDTO {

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
