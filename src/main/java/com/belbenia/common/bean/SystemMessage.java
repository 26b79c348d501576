/*
 * Message row whose title and content are set in the constructor and read through Lombok getters.
 */
package com.belbenia.common.bean;

import lombok.Data;

/**
 * A system message row: a title and the content the list shows.
 */
@Data
public class SystemMessage {

    private String title;
    private String content;

    public SystemMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
