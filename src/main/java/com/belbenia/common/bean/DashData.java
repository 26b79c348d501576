/*
 * Holds three int counts decoded from JSON by fastjson; a missing key leaves its count at zero.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class DashData {

    @JSONField(name = "favorites")
    private int favorites;
    @JSONField(name = "follower")
    private int follower;
    @JSONField(name = "visitor")
    private int visitor;
}
