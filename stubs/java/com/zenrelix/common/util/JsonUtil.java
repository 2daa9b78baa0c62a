/*
 * Stand-in for the platform's common.util.JsonUtil (the platform cannot be had): copies forms,
 * entities and view objects into one another through JSON, handing the work to fastjson.
 */
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    public static <T> T getJsonToBean(Object source, Class<T> type) {
        return JSON.parseObject(toJson(source), type);
    }

    public static <T> List<T> getJsonToList(Object source, Class<T> type) {
        List<T> list = JSON.parseArray(toJson(source), type);
        return list == null ? new ArrayList<>() : list;
    }

    public static List<Map<String, Object>> getJsonToListMap(String json) {
        return JSON.parseObject(json, new TypeReference<List<Map<String, Object>>>() {
        });
    }

    public static String getObjectToStringDateFormat(Object source, String pattern) {
        return JSON.toJSONStringWithDateFormat(source, pattern);
    }

    private static String toJson(Object source) {
        return source instanceof String ? (String) source : JSON.toJSONString(source);
    }
}
