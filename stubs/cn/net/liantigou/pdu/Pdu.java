/*
 * Stand-in for the outside framework cn.net.liantigou.pdu, which is not served: a small working
 * replacement with only the members that the app calls. The data pool is read from the JSON file
 * that the system property "pdu.data" names (the server's content); commands are run here.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Pdu {
    private static final String TAG = "Pdu";
    public static final DataPool dp = new DataPool();
    public static final Command cmd = new Command();
    private static String maddon;

    /**
     * Loads the pool and keeps the package under which each unit's page is found.
     */
    public static void init(Context context, String appKey, String version, String maddonPackage) {
        maddon = maddonPackage;
        String file = System.getProperty("pdu.data");
        try {
            dp.root = JSON.parseObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "no data pool for " + appKey + " " + version + " at " + file, e);
            dp.root = new JSONObject();
        }
    }

    /**
     * The data pool, read and written by dotted paths such as "p.user.setting.subject".
     */
    public static class DataPool {
        JSONObject root = new JSONObject();

        /**
         * A string leaf as it is, an object or array as JSON text, null when absent.
         */
        public String get(String path) {
            Object value = JSONPath.eval(root, "$." + path);
            return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
        }

        /**
         * The live node: the same instance on every call, so changes to it stay in the pool.
         */
        public JSONObject getJsonObject(String path) {
            return (JSONObject) JSONPath.eval(root, "$." + path);
        }

        public JSONArray getJsonArray(String path) {
            return (JSONArray) JSONPath.eval(root, "$." + path);
        }

        /**
         * Returns json with the node at path set to value.
         */
        public String updateNode(String json, String path, String value) {
            JSONObject object = JSON.parseObject(json);
            JSONPath.set(object, "$." + path, value);
            return object.toJSONString();
        }
    }

    public static class Command {
        /**
         * openUnit starts the page activity of param's unitKey, found as
         * maddon.&lt;unit_key&gt;.page.&lt;UnitKey&gt;Activity, and hands param on as the extra "param".
         * A unit or command that this build lacks is logged.
         */
        public void run(Context context, String cmdType, String param) {
            if (!"openUnit".equals(cmdType)) {
                Log.w(TAG, "no command " + cmdType + ": " + param);
                return;
            }
            String unitKey = JSON.parseObject(param).getString("unitKey");
            StringBuilder name = new StringBuilder(maddon + "." + unitKey + ".page.");
            for (String part : unitKey.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                Intent intent = new Intent(context, Class.forName(name + "Activity"));
                intent.putExtra("param", param);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no unit " + unitKey + ": " + param);
            }
        }
    }
}
