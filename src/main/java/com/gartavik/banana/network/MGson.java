/*
 * Builds a Gson that takes its String and numeric adapters from GsonTools and adds its own
 * reflective and collection factories. It reads GsonBuilder's private instanceCreators map by
 * reflection, so those factories build objects from the same instance creators as the builder,
 * through ConstructorConstructor. If any step throws, the exception is printed and a Gson is still
 * returned, carrying only the factories registered before the failure.
 */
package com.gartavik.banana.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

public class MGson {
    public static Gson newGson() {
        GsonBuilder builder = new GsonBuilder();
        Class builderClass = builder.getClass();
        try {
            // Looked up by name, so this depends on GsonBuilder's internal field layout. If the
            // field does not exist, NoSuchFieldException skips every registration below, and the
            // result is Gson's default setup.
            Field field = builderClass.getDeclaredField("instanceCreators");
            field.setAccessible(true);
            Map<Type, InstanceCreator<?>> map = (Map<Type, InstanceCreator<?>>) field
                    .get(builder);
//      构建传输空字符串
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonTools.stringTypeAdapter()));
            // Each numeric type gets numberAdapter with its own index, in the order int 0, short 1,
            // long 2, double 3, float 4. Keep each index paired with its type.
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonTools.numberAdapter(0)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(short.class, Short.class, GsonTools.numberAdapter(1)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, GsonTools.numberAdapter(2)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, GsonTools.numberAdapter(3)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, GsonTools.numberAdapter(4)));
            // ReflectiveTypeAdapterFactory resolves to the class in this package, because Gson's
            // internal class of that name is not imported. It receives IDENTITY naming and the
            // default Excluder.
            builder.registerTypeAdapterFactory(new
                    ReflectiveTypeAdapterFactory(new ConstructorConstructor(map),
                    FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            builder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(map)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.create();
    }
}
