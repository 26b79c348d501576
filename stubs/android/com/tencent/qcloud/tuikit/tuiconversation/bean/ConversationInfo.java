// Stand-in for TUIConversation's ConversationInfo: one row of the conversation list. The stand-in keeps
// no avatars, group types, pins or drafts, so those read as null/false.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationInfo {
    private int type;
    private String id;
    private boolean group;
    private String title;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isGroup() {
        return group;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return false;
    }

    public String getIconPath() {
        return null;
    }

    public String getGroupType() {
        return null;
    }

    public DraftInfo getDraft() {
        return null;
    }
}
