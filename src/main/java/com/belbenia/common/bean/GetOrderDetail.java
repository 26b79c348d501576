/*
 * Holds one order-detail record as text fields, each bound by fastjson to a JSON key of the same
 * name, so parsing and serializing need no mapping code.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * Lombok generates the accessors fastjson uses, plus equals, hashCode and toString over all
 * fifteen fields.
 */
@Data
public class GetOrderDetail {
    @JSONField(name = "area")
    private String area;
    @JSONField(name = "beginTime")
    private String beginTime;
    @JSONField(name = "category")
    private String category;
    @JSONField(name = "commentStatus")
    private String commentStatus;
    @JSONField(name = "consumeOrderId")
    private String consumeOrderId;
    @JSONField(name = "duration")
    private String duration;
    @JSONField(name = "endTime")
    private String endTime;
    @JSONField(name = "imgUrl")
    private String imgUrl;
    @JSONField(name = "mid")
    private String mid;
    @JSONField(name = "nickName")
    private String nickName;
    @JSONField(name = "orderContent")
    private String orderContent;
    @JSONField(name = "orderStatus")
    private String orderStatus;
    @JSONField(name = "payTime")
    private String payTime;
    /**
     * Kept as text like every field, so callers must parse it before doing arithmetic.
     */
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "showColor")
    private String showColor;
}
