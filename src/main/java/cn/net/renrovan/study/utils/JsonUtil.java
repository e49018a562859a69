package cn.net.renrovan.study.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.List;

public class JsonUtil {
    /**
     * The value at a dotted path such as "btn.cmd_click.param": a string as it is, an object or
     * array as JSON text, null when absent.
     */
    public static String getJsonData(JSONObject object, String path) {
        Object value = object == null ? null : JSONPath.eval(object, "$." + path);
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public static JSONObject toJSONObject(String json) {
        return JSON.parseObject(json);
    }

    /**
     * Null when json is absent or does not parse as a list of clazz.
     */
    public static <T> List<T> toJSONArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtil.e("toJSONArray: " + e);
            return null;
        }
    }
}
