/*
 * Declares a module start-up hook that receives the Application, and holds one module class name
 * as a string constant.
 */
package com.belbenia.common.core;

import android.app.Application;

/**
 * 各个模块应用初始化接口，在各个模块中需要有一个类来实现此接口
 */

public interface IWDApplication {

    String[] MODULE_APP = new String[]{
            "com.belbenia.rrmmp.im.core.IMApplication"
    };

    void onCreate(Application application);
}
