/*
 * Holds one user's profile, account and settings values as a plain record that fastjson reads from
 * or writes to JSON, each field bound by @JSONField to a key of the same name. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, so the class has no hand-written
 * logic.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class User {

    /**
     * Primitive fields such as id, gender, balance and height stay 0 or false when their key is
     * absent, so zero cannot be told apart from a missing value.
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "autoId")
    private int autoId;
    @JSONField(name = "nickName")
    private String nickName;
    @JSONField(name = "gender")
    private int gender;
    /**
     * Lombok names the getter of a primitive boolean isIdentity rather than getIdentity, and does
     * the same for follow, identityBool and blackList.
     */
    @JSONField(name = "identity")
    private boolean identity;
    @JSONField(name = "password")
    private String password;
    @JSONField(name = "payPwd")
    private String payPwd;
    @JSONField(name = "mobile")
    private String mobile;
    @JSONField(name = "balance")
    private double balance;
    /**
     * Fields typed Object take whatever JSON value arrives under their key, so callers must check
     * the runtime type before use; null means the key was absent or null.
     */
    @JSONField(name = "consumeMoney")
    private Object consumeMoney;
    @JSONField(name = "operateMoney")
    private Object operateMoney;
    @JSONField(name = "rechargeMoney")
    private Object rechargeMoney;
    @JSONField(name = "incomeMoney")
    private Object incomeMoney;
    @JSONField(name = "popularMoney")
    private Object popularMoney;
    @JSONField(name = "source")
    private Object source;
    @JSONField(name = "serviceLevel")
    private int serviceLevel;
    @JSONField(name = "openId")
    private Object openId;
    @JSONField(name = "imgUrl")
    private String imgUrl;
    @JSONField(name = "version")
    private Object version;
    @JSONField(name = "lastVisitTime")
    private Object lastVisitTime;
    @JSONField(name = "addTime")
    private Object addTime;
    @JSONField(name = "updTime")
    private Object updTime;
    @JSONField(name = "parentId")
    private Object parentId;
    @JSONField(name = "birthday")
    private String birthday;
    @JSONField(name = "area")
    private String area;
    @JSONField(name = "sign")
    private String sign;
    @JSONField(name = "status")
    private Object status;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "job")
    private String job;
    @JSONField(name = "height")
    private int height;
    @JSONField(name = "follow")
    private boolean follow;
    @JSONField(name = "follower")
    private int follower;
    @JSONField(name = "favorites")
    private int favorites;
    @JSONField(name = "visitor")
    private int visitor;
    @JSONField(name = "wxOpenId")
    private String wxOpenId;
    @JSONField(name = "zfbOpenId")
    private String zfbOpenId;
    @JSONField(name = "identityBool")
    private boolean identityBool;
    @JSONField(name = "enableDynamic")
    private int enableDynamic;
    @JSONField(name = "enableFollower")
    private int enableFollower;
    @JSONField(name = "enableOrder")
    private int enableOrder;
    @JSONField(name = "blackList")
    private boolean blackList;

}
