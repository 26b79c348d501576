/*
 * Weekday time slot row filled by its constructor. Lombok adds getters and setters, so the times
 * and the selection flag can change after creation.
 */
package com.belbenia.common.bean;

import lombok.Data;

/**
 * One weekday time slot: week 1 (周一) to 7 (周日), "HH:mm" start and end, and the weekday label.
 * Rows are not choosed when created. An empty start or end time means "no time set".
 */
@Data
public class WeekTimeBean {

    private int week;
    private String startTime;
    private String endTime;
    private String weekName;
    private boolean isChoosed;

    public WeekTimeBean(int week, String startTime, String endTime, String weekName) {
        this.week = week;
        this.startTime = startTime;
        this.endTime = endTime;
        this.weekName = weekName;
    }
}
