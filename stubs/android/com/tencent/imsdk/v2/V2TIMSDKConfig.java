// Stand-in for Tencent IM's V2TIMSDKConfig: the SDK settings handed to TUILogin.init (none are read here).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
