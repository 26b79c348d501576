// Stand-in for Tencent IM's V2TIMManager: chat is not rebuilt, so setting the member's own profile
// is accepted and always succeeds, answered on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The profile is neither kept nor sent anywhere, unlike the IM SDK, which saves it on the
     * server.
     */
    public void setSelfInfo(V2TIMUserFullInfo info, final V2TIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }
}
