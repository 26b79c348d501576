// Stand-in for android-pickers' AddressPicker: a linkage picker over provinces, their cities and
// (unless hidden) counties; 确定 hands the chosen entities to the linkage listener.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker extends LinkagePicker {
    private final Areas areas;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this(activity, new Areas(provinces));
    }

    private AddressPicker(Activity activity, Areas areas) {
        super(activity, areas);
        this.areas = areas;
    }

    public void setHideCounty(boolean hideCounty) {
        areas.hideCounty = hideCounty;
    }

    /** Starts on the first province, city and county whose names begin with the given ones. */
    public void setSelectedItem(String province, String city, String county) {
        firstIndex = find(areas.provinces, province);
        List<City> cities = areas.provinces.get(firstIndex).cities;
        secondIndex = find(cities, city);
        thirdIndex = cities.isEmpty() ? 0 : find(cities.get(secondIndex).counties, county);
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    protected void onSubmit() {
        Province province = areas.provinces.get(firstIndex);
        City city = secondIndex < province.cities.size() ? province.cities.get(secondIndex) : null;
        County county = areas.hideCounty || city == null || thirdIndex >= city.counties.size()
                ? null : city.counties.get(thirdIndex);
        if (onLinkageListener != null) {
            onLinkageListener.onAddressPicked(province, city, county);
        }
    }

    private static int find(List<? extends Area> list, String name) {
        for (int i = 0; name != null && i < list.size(); i++) {
            if (list.get(i).getAreaName().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> list) {
        List<String> names = new ArrayList<>();
        for (Area area : list) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static class Areas implements DataProvider {
        final ArrayList<Province> provinces;
        boolean hideCounty;

        Areas(ArrayList<Province> provinces) {
            this.provinces = provinces;
        }

        @Override
        public boolean isOnlyTwo() {
            return hideCounty;
        }

        @Override
        public List<String> provideFirstData() {
            return names(provinces);
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            return names(provinces.get(firstIndex).cities);
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            List<City> cities = provinces.get(firstIndex).cities;
            return secondIndex < cities.size() ? names(cities.get(secondIndex).counties) : null;
        }
    }
}
