// Stand-in for Tencent IM's V2TIMConversation: no messages arrive in this stand-in, so nothing is unread.
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    public int getUnreadCount() {
        return 0;
    }
}
