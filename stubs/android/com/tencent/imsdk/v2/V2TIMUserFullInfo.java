// Stand-in for Tencent IM's V2TIMUserFullInfo: a user's profile, here only the avatar URL.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String faceUrl;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
