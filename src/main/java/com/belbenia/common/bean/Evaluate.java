/*
 * Holds one evaluation text, set through the only constructor; Lombok adds the getter and setter.
 */
package com.belbenia.common.bean;

import lombok.Data;

/**
 * An evaluation tag offered on the evaluate screen; built on the client, never sent as is.
 */
@Data
public class Evaluate {

    private String evaluate;

    public Evaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
