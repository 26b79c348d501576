/*
 * Report reason row holding a name and a selection flag, both changeable through Lombok setters.
 */
package com.belbenia.common.bean;

import lombok.Data;

/**
 * A report reason row. Lombok names the flag's accessors isChoosed() and setChoosed(); a new row
 * is not choosed.
 */
@Data
public class ReportBean {

    private String name;
    private boolean isChoosed;

    public ReportBean(String name) {
        this.name = name;
    }
}
