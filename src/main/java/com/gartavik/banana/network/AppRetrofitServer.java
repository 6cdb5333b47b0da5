/*
 * Binds RetrofitServer to the fixed Constant.BASE_URL and to whichever server type ApiManager
 * recorded last.
 */
package com.gartavik.banana.network;

import com.gartavik.banana.config.Constant;

public class AppRetrofitServer extends RetrofitServer<ApiInterface> {
    @Override
    public String getBaseUrl() {
        return Constant.BASE_URL;
    }

    @Override
    public int getServerType() {
        return ApiManager.server_type;
    }
}
