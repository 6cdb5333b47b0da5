/*
 * Wraps Gson's internal reflective adapter factory so that it handles only classes with an app
 * class loader. Gson asks each factory in turn, and returning null passes the type on to the next
 * one.
 */
package com.gartavik.banana.network;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson's reflective bean adapter, built from the three parts MGson hands in, for the app's own beans:
 * the platform's types keep Gson's own adapters.
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final TypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Primitives and bootstrap classes such as String, Integer or List report a null class
        // loader, so they fall back to Gson's built-in adapters.
        if (type.getRawType().isPrimitive() || type.getRawType().getClassLoader() == null) {
            return null;
        }
        return delegate.create(gson, type);
    }
}
