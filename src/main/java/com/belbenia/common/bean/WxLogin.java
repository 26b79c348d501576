/*
 * Lombok data holder for four login strings, each serialized by fastjson under a JSON key equal to
 * its field name.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class WxLogin {
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "guestId")
    private String guestId;
    @JSONField(name = "openId")
    private String openId;
    @JSONField(name = "token")
    private String token;
}
