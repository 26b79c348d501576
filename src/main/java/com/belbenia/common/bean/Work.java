/*
 * Job option row holding a name and a selection flag, both changeable through Lombok setters.
 */
package com.belbenia.common.bean;

import lombok.Data;

/**
 * A job option row. Lombok names the flag's accessors isChoosed() and setChoosed(); a new row is
 * not choosed.
 */
@Data
public class Work {

    private String name;
    private boolean isChoosed;

    public Work(String name) {
        this.name = name;
    }
}
