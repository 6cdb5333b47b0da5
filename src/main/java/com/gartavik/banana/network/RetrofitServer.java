/*
 * Builds Retrofit service proxies on an OkHttp client set up per subclass. Subclasses supply the
 * base URL and a server type, and getRetrofitService joins the client, the RxJava2 call adapter
 * and ResponseConverterFactory. Each client gets 30-second read and write timeouts, the
 * cache-control rewriter at both interceptor levels, a cookie jar for types 0 and 2, a header
 * interceptor that signs each request, body-level logging, and a disk cache shared through a
 * static map keyed by path.
 */
package com.gartavik.banana.network;

import android.util.Log;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.utils.BaseUtil;
import com.gartavik.banana.utils.ChannelUtil;
import com.gartavik.banana.utils.DeviceIdUtil;
import com.gartavik.banana.utils.GenDeviceId;
import com.gartavik.banana.utils.NetworkUtil;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.util.Util;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit的统一初始化
 */
public abstract class RetrofitServer<T> {
    /**
     * Four days in seconds: 60*60*24*4 = 345600, sent as max-stale when the device is offline.
     */
    private static final long CACHE_STALE_SEC   = 60 * 60 * 24 * 4L;
    /**
     * 读取超时时间
     */
    private static final long READ_TIME_OUT     = 30000;
    /**
     * 写入超时时间
     */
    private static final long WRITE_TIME_OUT    = 30000;

    private static String DEVICE_INFO = "";

    /**
     * Built from the JVM http.agent property plus a suffix. If that property is unset, string
     * concatenation puts the text null in front of the suffix.
     */
    public static String DEFAULT_USERAGENT = System.getProperty("http.agent")+" yingpa";

    /**
     * Static and concurrent so every client in the process reuses one Cache per directory path,
     * because OkHttp does not allow two caches on the same directory at once.
     */
    private static Map<String, Cache> cacheHashMap = new ConcurrentHashMap<>();
    /**
     * Created on the first client built for type 0 or 2 and reused by later clients from this
     * instance, which lets clearCookieManager reach it.
     */
    private CookieManger cookieManager;

    /**
     * 返回一个请求代理类.
     */
    public <T> T getRetrofitService(final Class<T> service) {
        // Builds a new client and Retrofit on every call. ApiManager calls this only when its
        // cache has no proxy for the type.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkhttpClient())
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * 获得BaseUrl
     */
    public abstract String getBaseUrl();

    public abstract int getServerType();

    /**
     * 获得OkhttpClient
     */
    private  OkHttpClient getOkhttpClient() {
        // All clients use the same cache1 directory, so initDiskCache returns the same Cache
        // object to each of them.
        File cacheFile = new File(BananaiApplication.APP.getCacheDir(), "cache1");
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // The rewriter is added twice. As an application interceptor it can force cache use on the
        // outgoing request. As a network interceptor it also rewrites headers on responses fetched
        // from the server before the cache stores them.
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(rewiteCacheControlInterceptor())
                .addNetworkInterceptor(rewiteCacheControlInterceptor());
        // Reads the static ApiManager.server_type, which ApiManager sets before it constructs this
        // server, so type 1 gets no cookie jar.
        if (getServerType() == 0 || getServerType() == 2) {
            if(cookieManager == null){ //针对此获取时需要cookie的网络
                cookieManager = new CookieManger(BananaiApplication.APP);
            }
            builder.cookieJar(cookieManager);
        }

        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(trustManager);


        // Application interceptors run in the order they were added: cache rewriter, then headers,
        // then logging. The logged request therefore already carries the added headers.
        return builder
                .addInterceptor(getHeadInterceptor()).
                        addInterceptor(getLoggingInterceptor())
                .cache(initDiskCache(cacheFile))
                .build();
    }

    /**
     * 初始化Cache
     */
    private Cache initDiskCache(File cacheFile) {
        // The first Cache created for a path is kept and handed to every later client that uses
        // that path.
        if(cacheHashMap.get(cacheFile.getPath()) != null) {
            return cacheHashMap.get(cacheFile.getPath());
        } else {
            // The size limit works out to 1024*1024*100 = 104,857,600 bytes.
            Cache cache = new Cache(cacheFile, 1024*1024*100); //100Mb，
            cacheHashMap.put(cacheFile.getPath(), cache);
            return cache;
        }
    }

    /**
     * 添加公共请求头
     */
    private static Interceptor getHeadInterceptor(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A single timestamp feeds both the X-Time header and the signed text, so X-Sign
                // matches the X-Time value sent with it.
                String time = String.valueOf(System.currentTimeMillis());
                String device_id = GenDeviceId.getInstance().getFingerPrint(BananaiApplication.APP);
                String token = SharedPreferenceUtil.getString(BananaiApplication.APP, "sp_token","");
                String token_secret = SharedPreferenceUtil.getString(BananaiApplication.APP, "sp_secret","");
                // For example, token abc, secret xyz and time 1000 give the text abcxyz1000, whose
                // MD5 goes into X-Sign.
                String signText = token + token_secret + time;
                Request request =chain.request()
                        .newBuilder()
                        .addHeader("X-DeviceID",device_id)
                        .addHeader("X-Platform","android")
                        .addHeader("X-Token",token)
                        .addHeader("X-Time",time)
                        .addHeader("X-Language",BananaiApplication.APP.language)
                        .addHeader("X-Channel", ChannelUtil.getChannel(BananaiApplication.APP))
                        .addHeader("X-Version", ""+DeviceIdUtil.getAppVersionName(BananaiApplication.APP))
                        .addHeader("X-Sign",Util.md5(signText))
                        .build();
                return   chain.proceed(request);
            }
        };
    }


    /**
     * 获取Logging
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() {

        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (BaseUtil.isNullOrEmpty(message)) {
                    return;
                }
                // Log lines are dropped unless the app's BuildConfig DEBUG value is true. At BODY
                // level, the interceptor still reads and formats every request and response body.
                if ((Boolean) BaseUtil.getBuildConfigValue(BananaiApplication.APP, "DEBUG")) {
                    Log.d("Api-Log", message);
                }
            }
        };

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 获取Cache
     */
    private static Interceptor rewiteCacheControlInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, FORCE_CACHE makes OkHttp answer from the cache only. If nothing is
                // cached, OkHttp returns a 504 response instead of using the network.
                if (!NetworkUtil.isConnect()) {
                    //无网络时 强制使用缓存
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response response = chain.proceed(request);
                if (NetworkUtil.isConnect()) {
                    //有网络时 使用请求的缓存策略
                    response = response
                            .newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", request.cacheControl().toString())
                            .build();
                } else {
                    //无网络时，允许使用4天内的过期缓存
                    response = response
                            .newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                            .build();
                }
                return response;
            }
        };
    }

    /**
     * Both setters store the output of BaseUtil.native2Ascii in static fields, so the new value
     * applies across all instances.
     */
    public static void setDeviceInfo(String deviceInfo){
        DEVICE_INFO = BaseUtil.native2Ascii(deviceInfo);
    }

    public static void setDefaultUseragent(String defaultUseragent) {
        DEFAULT_USERAGENT = BaseUtil.native2Ascii(defaultUseragent);
    }

    public void clearCookieManager(){
        // Only types 0 and 2 have a cookie jar to clear.
        if (cookieManager != null) cookieManager.clearAll();
    }
}
