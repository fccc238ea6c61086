// Stand-in for the maker's core library (com.fineboost.*): an object as JSON text, built from
// its public non-static fields.
package com.fineboost.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class JsonUtils {
    /** Lists, arrays, maps and nested objects are followed; null fields are left out; a string is quoted. */
    public static String toJSON(Object object) {
        try {
            Object value = toValue(object);
            return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("not serializable: " + object, e);
        }
    }

    private static Object toValue(Object value) throws JSONException, IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.putOpt(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Iterable || value.getClass().isArray()) {
            JSONArray json = new JSONArray();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    json.put(toValue(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    json.put(toValue(Array.get(value, i)));
                }
            }
            return json;
        }
        JSONObject json = new JSONObject();
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                json.putOpt(field.getName(), toValue(field.get(value)));
            }
        }
        return json;
    }
}
