/*
 * Carries two strings that fastjson binds from the JSON keys userAgree and companyPolicy.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class Agree {

    @JSONField(name = "userAgree")
    private String userAgree;
    @JSONField(name = "companyPolicy")
    private String companyPolicy;
}
