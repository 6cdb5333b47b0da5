/*
 * Builds request parameters and form-encoded POST bodies for OkHttp. Every path ends in the
 * four-argument getParamsMap, which stamps a _t_ timestamp and copies the map, URL-encoding values
 * for POST. The POST path then joins that copy with toBiao into an
 * application/x-www-form-urlencoded RequestBody.
 */
package com.gartavik.banana.utils;

import com.gartavik.banana.config.Constant;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DataUtil {

    private static String pendingText;

    public static HashMap<String, String> getParamsMap(String url){
        return getParamsMap(false,new HashMap<String, String>(),Constant.BASE_URL,url);
    }

    public static HashMap<String, String> getParamsMap(HashMap<String, String> paramsMap, String url){
        return getParamsMap(false,paramsMap,Constant.BASE_URL,url);
    }

    public static HashMap<String, String> getParamsMap(boolean isPost, HashMap<String, String> paramsMap, String url){
        return getParamsMap(isPost,paramsMap,Constant.BASE_URL,url);
    }

    public static HashMap<String, String> getParamsMap(boolean isPost, HashMap<String, String> paramsMap, String header, String url){
        // The timestamp is in Unix seconds, truncated from currentTimeMillis / 1000. Putting it
        // here also changes the map the caller passed in.
        paramsMap.put("_t_",String.valueOf(System.currentTimeMillis()/1000));
        HashMap<String,String> paramsMap2 = new HashMap<>();
        Set<String> s= paramsMap.keySet();
        Iterator<String> it = s.iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            try {
                // Only POST values are URL-encoded as UTF-8. An entry whose encoding throws is
                // printed and left out of the returned copy.
                paramsMap2.put(key,isPost ? URLEncoder.encode(paramsMap.get(key), "utf-8"):paramsMap.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paramsMap2;
    }

    public static RequestBody getPOSTbody(String url){
        return getPOSTbody(new HashMap<String, String>(),Constant.BASE_URL,url);
    }

    public static RequestBody getPOSTbody(Map<String, ?> paramsMap, String url){
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
            // Values become strings through String.valueOf, while nulls stay null rather than
            // becoming the text "null".
            params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return getPOSTbody(params, Constant.BASE_URL,url);
    }

    public static RequestBody getPOSTbody(HashMap<String , String > paramsMap,String header, String url){
        paramsMap = getParamsMap(true,paramsMap,header,url);
        return getPOSTbody(paramsMap);
    }

    private static RequestBody getPOSTbody(HashMap<String, String> paramsMap){
        JSONObject param = new JSONObject(paramsMap);
        MediaType FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        return RequestBody.create(FORM,toBiao(paramsMap));
    }

    /**
     * Keys and values are joined as given, so values must already be encoded. The trailing & is
     * cut off, so {a=1, b=2} gives a=1&b=2 in HashMap order. An empty map would make substring(0,
     * -1) throw, which the POST path avoids because _t_ is always present.
     */
    public static String toBiao(HashMap<String, String> paramsMap){
        String str = "";
        for(String key:paramsMap.keySet()){
            str+= key+"="+ paramsMap.get(key)+"&";
        }
        str = str.substring(0,str.length()-1);
        return str;
    }
}
