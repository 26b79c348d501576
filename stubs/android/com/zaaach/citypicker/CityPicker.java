// Stand-in for zaaach CityPicker 2.0.x: show() opens a dialog listing the located city (tap 重新定位 to
// ask the listener to locate again) and the hot cities; tapping a city calls OnPickListener.onPick.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** LocateState.SUCCESS of the original. */
    private static final int SUCCESS = 132;
    private static final CityPicker INSTANCE = new CityPicker();
    private FragmentManager fragmentManager;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private PickerDialog shown;

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** The dialog opens without animation here. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public void show() {
        // Lists only the located and hot cities, with no search box or A–Z list of all cities as
        // the real picker has.
        new PickerDialog().show(fragmentManager, "CityPicker");
    }

    /** Shows a successfully located city in the open dialog. */
    public void locateComplete(LocatedCity city, int state) {
        // Other states change nothing, where the real picker also shows a failed location.
        if (state == SUCCESS) {
            locatedCity = city;
            if (shown != null && shown.located != null) {
                shown.located.setText(city.getName());
            }
        }
    }

    public static class PickerDialog extends DialogFragment {
        TextView located;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            dialog.setTitle("选择城市");
            CityPicker picker = getInstance();
            picker.shown = this;
            LinearLayout list = new LinearLayout(requireContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.addView(row("当前定位", null, -1));
            if (picker.locatedCity != null) {
                located = row(picker.locatedCity.getName(), null, 0);
                list.addView(located);
            }
            TextView locate = row("重新定位", null, -1);
            locate.setOnClickListener(v -> {
                if (picker.onPickListener != null) {
                    picker.onPickListener.onLocate();
                }
            });
            list.addView(locate);
            list.addView(row("热门城市", null, -1));
            for (int i = 0; i < picker.hotCities.size(); i++) {
                list.addView(row(picker.hotCities.get(i).getName(), picker.hotCities.get(i), i + 1));
            }
            ScrollView scroll = new ScrollView(requireContext());
            scroll.addView(list);
            dialog.setContentView(scroll);
            return dialog;
        }

        /** A row; a city row (position >= 0) picks its city, the located row (city null) the located city. */
        private TextView row(String text, City city, int position) {
            TextView row = new TextView(requireContext());
            row.setText(text);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            if (position >= 0) {
                row.setOnClickListener(v -> {
                    CityPicker picker = getInstance();
                    dismiss();
                    if (picker.onPickListener != null) {
                        picker.onPickListener.onPick(position, city != null ? city : picker.locatedCity);
                    }
                });
            }
            return row;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            located = null;
            if (getInstance().shown == this) {
                getInstance().shown = null;
            }
        }
    }
}
