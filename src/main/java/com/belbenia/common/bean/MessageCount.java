/*
 * Carries two counts parsed from JSON by fastjson; a missing key leaves its count at zero.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class MessageCount {

    @JSONField(name = "buyItCount")
    private int buyItCount;
    @JSONField(name = "serviceCount")
    private int serviceCount;
}
