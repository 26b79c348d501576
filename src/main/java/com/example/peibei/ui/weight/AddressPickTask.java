/*
 * Works in two phases. doInBackground runs on a worker thread, records the wanted selection and
 * parses the JSON into Province objects. onPostExecute runs on the main thread and builds the
 * AddressPicker from that list and the hideCounty setting. setHideCounty and setCallback must be
 * called before execute(), because onPostExecute reads both. The callback serves both as the
 * picker's linkage listener and as the failure hook.
 */
package com.example.peibei.ui.weight;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * Reads the provinces, cities and counties from assets/city.json off the main thread, then shows an
 * address picker opened on the province, city and county given to execute() (name beginnings, e.g.
 * "四川", "成都"). An empty or unreadable file calls onAddressInitFailed().
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    private boolean hideCounty;
    /**
     * These are the defaults for any level not passed to execute().
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Each level is optional and read by position; for example, execute("四川") sets only the
        // province.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        ArrayList<Province> data = new ArrayList<>();
        try (InputStream in = activity.getAssets().open("city.json")) {
            // The "\\A" delimiter makes next() return the whole stream as one token, so the entire
            // file is parsed at once.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            data.addAll(JSON.parseArray(json, Province.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        // The picker is built here on the main thread, where its dialog may be shown.
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // The callback is registered as the picker's OnLinkageListener, so the object that handles
        // failure also receives the chosen address.
        picker.setOnLinkageListener(callback);
        picker.show();
    }

    /**
     * Callback extends the picker's listener with the failure hook, so one object handles both
     * outcomes.
     */
    public interface Callback extends OnLinkageListener {
        void onAddressInitFailed();
    }
}
