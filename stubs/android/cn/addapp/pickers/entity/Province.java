// Stand-in for android-pickers' Province entity: a province and its cities.
package cn.addapp.pickers.entity;

import java.util.ArrayList;

public class Province extends Area {
    public ArrayList<City> cities = new ArrayList<>();
}
