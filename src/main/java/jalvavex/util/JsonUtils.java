/*
 * Wraps Gson and org.json so that parse and serialize errors become defaults instead of
 * exceptions. Reading uses the plain gson instance, while every writer uses gsonWithoutAnnotation.
 * That instance's strategy drops fields carrying @Expose and any class whose simple name starts
 * with "Collect". As a result, an @Expose field is read from JSON but never written back.
 */
package jalvavex.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转换
 *
 */

public class JsonUtils {

    /**
     * Both instances are public and static, created once at class load and shared by all callers.
     */
    public static Gson gsonWithoutAnnotation = new GsonBuilder().setExclusionStrategies(new ExposeExclusionStrategy()).create();
    public static Gson gson = new Gson();

    /**
     * Returns null on a parse error; null input also yields null, as in Gson.
     */
    public static <K> K fromJson(String str, final Class<K> cls) {
        try {
            return gson.fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For generic targets where a Class cannot carry the element type, such as a list type built
     * with Gson's TypeToken.
     */
    public static <K> K fromJsonType(String str, final Type type) {
        try {
            return gson.fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike toJsonSafe, exceptions from serialization reach the caller here.
     */
    public static String toJson(final Serializable entity) {
        return gsonWithoutAnnotation.toJson(entity);
    }

    /**
     * Falls back to "{}" when serialization throws.
     */
    public static String toJsonSafe(Object entity) {
        String result = "{}";
        try {
            result = gsonWithoutAnnotation.toJson(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Malformed input gives an empty JSONObject instead of an exception.
     */
    public static JSONObject toJsonObject(String entity) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only JSONException is caught here, so any other exception from the constructor
            // reaches the caller.
            jsonObject = new JSONObject(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * There is no catch here, unlike toJsonListSafe, and the raw List accepts any element type.
     */
    public static String toJsonList(final List list) {
        return gsonWithoutAnnotation.toJson(list);
    }

    /**
     * Falls back to "[]" when serialization throws.
     */
    public static String toJsonListSafe(final List<? extends Serializable> list) {
        String result = "[]";
        try {
            result = gsonWithoutAnnotation.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class ExposeExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Matches on the simple-name prefix alone, so the package is ignored; a field declared
            // as java.util.Collection also matches and is skipped.
            return clazz.getSimpleName().startsWith("Collect");
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // This reverses Gson's usual use of @Expose: annotated fields are the ones left out.
            return f.getAnnotation(Expose.class) != null;
        }
    }
}
