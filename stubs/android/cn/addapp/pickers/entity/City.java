// Stand-in for android-pickers' City entity: a city and its counties (may be empty).
package cn.addapp.pickers.entity;

import java.util.ArrayList;

public class City extends Area {
    public ArrayList<County> counties = new ArrayList<>();
}
