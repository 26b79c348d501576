/*
 * Pay option row; type and image are ints given at construction, and check can be flipped through
 * Lombok's setCheck.
 */
package com.example.peibei.bean;

import lombok.Data;

/**
 * A payment method row: pay type, icon drawable id, name and whether it is the checked one.
 */
@Data
public class PayMethod {

    private int type;
    private int image;
    private String name;
    private boolean check;

    public PayMethod(int type, int image, String name, boolean check) {
        this.type = type;
        this.image = image;
        this.name = name;
        this.check = check;
    }
}
