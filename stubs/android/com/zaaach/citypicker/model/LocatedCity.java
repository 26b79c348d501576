// Stand-in for zaaach CityPicker's LocatedCity: the city shown under 当前定位.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
