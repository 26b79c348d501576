// Stand-in for wildma PictureSelector's FileUtils: the picture files it writes in the cache dir.
package com.wildma.pictureselector;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /** The folder in the app's cache dir that holds the chosen (and cropped) pictures. */
    static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "pictureselector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteAllCacheImage(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }
}
