// Stand-in for android-pickers' OnLinkageListener: told the chosen province, city and county (null when hidden) when an address picker is confirmed.
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
