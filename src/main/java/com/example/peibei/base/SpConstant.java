/*
 * Holds the string keys that callers use to store and read account, login, payment, third-party
 * login and city values, so every reader and writer spells each key the same way.
 */
package com.example.peibei.base;

/**
 * A key's string can differ from its constant name: WX_ID is "wxOpenId" while WX_OPEN_ID is
 * "wx_open_id", so the two name separate entries and can't stand in for each other.
 */
public class SpConstant {
    //支付密码
    public static final String PAY_PWD = "payPwd";
    //城市编码
    public static final String CITY_CODE = "cityCode";
    //账号
    public static final String AUTOID = "autoId";
    //密码
    public static final String PASSWORD = "password";
    //用户是否同意协议
    public static final String USER_AGREE = "userAgreement";
    //微信
    public static final String WX_ID = "wxOpenId";
    //支付宝
    public static final String ZFB_ID = "zfbOpenId";
    //用户token
    public static final String USER_TOKEN = "token";
    //用户mid
    public static final String USER_MID = "mid";
    //用户签名
    public static final String USER_SIG = "userSig";
    //用户身份
    public static final String USER_IDENTITY = "identity";
    //微信code
    public static final String WX_CODE = "wx_code";
    //微信openid
    public static final String WX_OPEN_ID = "wx_open_id";
    //认证凭据
    public static final String AUTH_CODE = "authCode";
    //城市
    public static final String CITY_NAME = "cityName";
}
