/*
 * Retrofit converter factory that decodes every response body, whatever the declared type, with
 * one Gson built by MGson.newGson.
 */
package com.gartavik.banana.network;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns each reply body into the method's return type (a BaseEntity envelope) with MGson.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson = MGson.newGson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This method never returns null, so the factory claims every type and no later converter
        // factory is asked about responses.
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return gson.fromJson(body.charStream(), type);
            } finally {
                body.close();
            }
        };
    }
}
