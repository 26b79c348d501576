/*
 * Shows toasts on the main thread using the application context, and checks phone numbers against
 * CHINA_PHONE.
 */
package com.belbenia.common.util;

import android.os.Looper;
import android.widget.Toast;

import com.belbenia.common.core.WDApplication;

import java.util.regex.Pattern;

/**
 * 界面工具：任意线程都可调用的Toast，手机号校验
 */
public class UIUtils {
    /**
     * 11 digits, first digit 1, second digit 3 to 9: a number starting 15 passes, while one
     * starting 12 or only 10 digits long fails.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void showToastSafe(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(WDApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Posted back through the main Handler, where the looper check then passes.
            WDApplication.getMainHandler().post(() -> showToastSafe(text));
        }
    }

    public static void showToastSafe(int resId) {
        showToastSafe(WDApplication.getContext().getString(resId));
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
