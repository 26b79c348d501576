// Stand-in for Tencent IM's V2TIMSDKListener: the SDK's connection events (none happen here).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
