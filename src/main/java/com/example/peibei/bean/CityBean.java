/*
 * Holds a city name and code, set together in the constructor and read through Lombok getters.
 */
package com.example.peibei.bean;

import lombok.Data;

/**
 * The located city, posted through EventBus once the location is known.
 */
@Data
public class CityBean {

    private String cityName;
    private String cityCode;

    public CityBean(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }
}
