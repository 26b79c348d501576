// Stand-in for android-pickers' Area entity: the name shared by province, city and county (filled from assets/city.json).
package cn.addapp.pickers.entity;

public abstract class Area {
    public String areaName;

    public String getAreaName() {
        return areaName;
    }
}
