package com.quasalor.ugphone.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonTools {
    public static Gson gson = new Gson();

    //**********************************************    | 以下是JSON --------> 实体(bean)转换   |    **************************************************//
    /**
     * 将json转换成bean对象，失败时返回null
     *
     * @param json json字符串
     * @param clazz 目标类型
     */
    public static <T> T fromJson2(String json, Class<T> clazz) {
        // Any exception, including a syntax error or type mismatch, yields null instead of
        // propagating.
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将json字符串转为指定类型的对象。使用此方法要指定对象类型:Type type = new TypeToken<指定对象>() {};
     * 示例：Type type = new TypeToken<List<Person>>() {}.getType();
     *
     * @param json 要转换的json字符串
     * @param typeOfT 指定对象类型
     * @return 指定对象，解析失败时返回null
     */
    public static <T> T fromJsonType(String json, Type typeOfT) {
        T result = null;
        try {
            result = gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Json转为实体
     * @param json json字符串
     * @param tClass 类名
     * @return 指定对象 实体
     */
    public static <T> T fromJsonTypeToken(String json, Class<T> tClass) {
        // T is erased at runtime, so the type is taken from tClass.
        Type type = TypeToken.get(tClass).getType();
        // Builds a new Gson on each call instead of reusing the shared static instance.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * json 转换为泛型集合
     *
     * @param jsonStr json字符串
     * @param cls 集合元素类型
     */
    public static <T> List<T> fromJsonList(String jsonStr, final Class<T> cls) {
        // A hand-made ArrayList<cls> type lets Gson build elements of cls; with a raw List they
        // would come back as maps.
        Type type = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{cls};
            }

            @Override
            public Type getOwnerType() {
                // A null owner type marks ArrayList as a top-level class.
                return null;
            }

            @Override
            public Type getRawType() {
                return ArrayList.class;
            }
        };
        // Inherits the null-on-syntax-error behaviour of fromJsonType.
        return GsonTools.fromJsonType(jsonStr, type);
    }






    //**********************************************    | 以下是JSON <--------- 实体(bean)转换   |    **************************************************//
    /**
     * 根据实体(bean)对象或集合获取Json字符串
     *
     * @param src 实体(bean)对象
     * @return json字符串
     */
    public static String toJson2(Object src) {
        return gson.toJson(src);
    }

    /**
     * 根据实体(bean)对象或集合获取Json字符串
     *
     * @param src 实体(bean)对象
     * @return json字符串
     */
    public static String toJsonCollection(Object src) {
        String json; //json是json字符串
        if (src instanceof List) {
            // Copying into a plain ArrayList or HashMap makes Gson serialize it by its contents,
            // whatever the original collection class is.
            List<Object> list = new ArrayList<>((List<Object>) src);
            json = gson.toJson(list);
        } else if (src instanceof Map) {
            Map<String, Object> map = new HashMap<>((Map<String, Object>) src);
            json = gson.toJson(map);
        } else {
            json = gson.toJson(src);
        }
        return json;
    }

    /**
     * 将实体(bean)对象转为Json字符串,使用@Expose注解
     *
     * @param src 实体(bean)对象
     * @return json字符串
     */
    public static String toJsonExposed(Object src) {
        // Only fields marked @Expose are written; unmarked fields are left out.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(src);
    }

    /**
     * 使用GsonBuilder的disableHtmlEscaping方法，不转义HTML字符
     *
     * @param object 实体(bean)对象
     * @return json字符串
     */
    public static String toJsonNoHtmlEscape(Object object) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(object);
    }
}
