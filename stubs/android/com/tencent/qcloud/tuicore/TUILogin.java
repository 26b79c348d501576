// Stand-in for TUICore's TUILogin: the IM service is not rebuilt, so init keeps the app context (for
// TUICore's screens) and login always succeeds, answered on the main thread.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class TUILogin {
    static Context appContext;

    /**
     * Ignores sdkAppId, config and listener, which the real TUILogin gives the IM SDK.
     */
    public static boolean init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context.getApplicationContext();
        return true;
    }

    public static void login(String userId, String userSig, final V2TIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
