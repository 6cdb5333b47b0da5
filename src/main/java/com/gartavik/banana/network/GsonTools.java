/*
 * Gson TypeAdapters that accept loosely typed JSON. stringTypeAdapter reads strings, numbers and
 * booleans all as text and reads null as an empty string. numberAdapter reads a number or numeric
 * string, converts it through double and narrows it to the kind the caller picks.
 */
package com.gartavik.banana.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient adapters for the backend's replies: a null string reads as "", a number may come as a
 * string and an empty string reads as 0.
 */
public class GsonTools {

    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                // Booleans are turned into "true" or "false" here because nextString rejects them.
                // Numbers fall through and come back as their text.
                if (in.peek() == JsonToken.BOOLEAN) {
                    return String.valueOf(in.nextBoolean());
                }
                return in.nextString();
            }
        };
    }

    /**
     * @param kind 0 int, 1 short, 2 long, 3 double, 4 float
     */
    public static TypeAdapter<Number> numberAdapter(final int kind) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                out.value(value);
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString accepts both a JSON number and a quoted string, so 5 and "5" read the
                // same. Non-numeric text throws NumberFormatException in the next step.
                String text = in.nextString();
                double value = text.isEmpty() ? 0 : Double.parseDouble(text);
                switch (kind) {
                    case 0:
                        // The cast truncates toward zero: "12.7" gives 12 and "-3.9" gives -3.
                        return (int) value;
                    case 1:
                        return (short) value;
                    case 2:
                        // Whole-number text is parsed straight to a long, so values above 2^53
                        // keep every digit that the double would round.
                        return text.isEmpty() || text.contains(".") ? (long) value : Long.parseLong(text);
                    case 3:
                        return value;
                    // Any kind other than 0 to 3 yields a float.
                    default:
                        return (float) value;
                }
            }
        };
    }
}
