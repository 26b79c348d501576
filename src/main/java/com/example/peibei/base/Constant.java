package com.example.peibei.base;

/**
 * Shared constants.
 */
public class Constant {

    /**
     * The hours offered by the time pickers, "00:00" to "23:00". The pickers open on index 0 and
     * 23, which are the default slot "00:00-23:00".
     */
    public static final String[] times = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"
    };
}
