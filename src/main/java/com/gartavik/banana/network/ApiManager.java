/*
 * Creates and caches one ApiInterface proxy per server type in a static SparseArray, building it
 * the first time that type is asked for. On a miss, getInterface runs the constructor, which
 * writes the type to the static server_type before it creates AppRetrofitServer. That order
 * matters because the server reads server_type to decide whether to attach a cookie jar.
 * getDefault and getNewDefault are shortcuts for types 0 and 2.
 */
package com.gartavik.banana.network;

import android.util.SparseArray;

/**
 * Api 接口管理类
 */
public class ApiManager {

    /** 按网络请求类型存储的接口类 */
    public static SparseArray<ApiInterface> mServers  = new SparseArray<>(4);

    /** 当前网络请求类型 */
    public  static   int                    server_type = 0;

    private AppRetrofitServer appRetrofitServer;

    /**
     * Only types 0, 1 and 2 store a proxy. For any other type nothing is put, so getInterface
     * returns null for it.
     */
    public ApiManager(int serverType){
        server_type = serverType;
        appRetrofitServer = new AppRetrofitServer();
        switch(serverType) {
            case 0:
                mServers.put(0, appRetrofitServer.getRetrofitService(ApiInterface.class));
                break;
            case 1:
                mServers.put(1, appRetrofitServer.getRetrofitService(ApiInterface.class));
                break;
            case 2:
                mServers.put(2, appRetrofitServer.getRetrofitService(ApiInterface.class));
                break;
        }
    }

    /**
     * 获得相应的Server接口类
     * Synchronized: SparseArray is not safe to read while another thread inserts into it.
     */
    public static synchronized ApiInterface getInterface(int serverType) {
        if(mServers.get(serverType) == null) {
            synchronized (ApiManager.class) {
                if(mServers.get(serverType) == null) {
                    new ApiManager(serverType);
                }
            }
        }
        return mServers.get(serverType);
    }

    /**
     * 获得默认的Server接口类
     */
    public static ApiInterface getDefault() {
        return getInterface(0);
    }

    public static ApiInterface getNewDefault() {
        return getInterface(2);
    }

    public void clearAll(){
        if(appRetrofitServer!=null){
            appRetrofitServer.clearCookieManager();
        }
    }

}
