/*
 * Holds the init data, the user data and the login flag in memory for the life of the process,
 * through one lazily created shared instance.
 */
package com.gartavik.banana.utils;

import com.gartavik.banana.model.InitBean;
import com.gartavik.banana.model.UserBean;

/**
 * 用于程序运行期间全局变量的存取 【仅临时存取】
 */
public class SaveDataManager {
    private static SaveDataManager mSaveDataManager;
    private InitBean initBean;
    private UserBean userBean;
    private boolean isLogin;

    public static SaveDataManager getInstance() {
        if (mSaveDataManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SaveDataManager.class) {
                if (mSaveDataManager == null) {
                    mSaveDataManager = new SaveDataManager();
                }
            }
        }
        return mSaveDataManager;
    }

    /**
     * Setters return this so calls can chain, as in setUserBean(u).setLogin(true).
     */
    public SaveDataManager setInitBean(InitBean initBean) {
        this.initBean = initBean;
        return this;
    }

    public InitBean getInitBean() {
        // A missing bean yields a fresh empty one that is not stored, so changes made to it are
        // lost unless it is passed to the setter.
        return initBean == null ? new InitBean() : initBean;
    }

    public UserBean getUserBean() {
        return userBean == null ? new UserBean() : userBean;
    }

    public SaveDataManager setUserBean(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public SaveDataManager setLogin(boolean login) {
        isLogin = login;
        return this;
    }
}
