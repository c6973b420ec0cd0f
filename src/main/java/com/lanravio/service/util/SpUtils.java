/*
 * Caches one SharedPreferences wrapper per file name in a static concurrent map, created through
 * the Companion. Lists are stored as JSON arrays and read back into typed objects with Gson.
 */
package com.lanravio.service.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanravio.common.util.AppContext;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils {

    private SharedPreferences preferences;


    private SpUtils(String spName, int mode) {
        this.preferences = AppContext.Companion.getContext().getSharedPreferences(spName, mode);
    }

    public SpUtils(String spName, int mode, DefaultConstructorMarker marker) {
        this(spName, mode);
    }


    /*********************************************  实体  ************************************************/

    public final <T> List<T> getList(String key, Class<T> cls) {
        // A missing or empty value returns an empty list. Otherwise the text must be a JSON array,
        // and each element becomes one cls object, so two array entries give two items.
        List list = new ArrayList();
        String strJson = this.preferences.getString(key, null);
        if (TextUtils.isEmpty(strJson)) {
            return list;
        }

        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonElement json = jsonParser.parse(strJson);

        // getAsJsonArray throws IllegalStateException when the stored JSON is not an array.
        for (JsonElement elem : json.getAsJsonArray()) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    /*********************************************  companion  ************************************************/

    public static final class Companion {
        /**
         * Uses the default file "spUtils" with mode 0, which is Context.MODE_PRIVATE.
         */
        public final SpUtils getDefault() {
            return this.getSpUtils("", 0);
        }

        /**
         * A blank or null name maps to "spUtils". The mode only matters on the first call for a
         * name, since later calls return the cached wrapper whatever mode they pass.
         */
        public final SpUtils getSpUtils(String spName, int mode) {
            SpUtils spUtils = null;
            spName = (isBlank(spName) ? "spUtils" : spName);
            spUtils = instances.get(spName);
            if (null == spUtils) {
                spUtils = new SpUtils(spName, mode);
                instances.put(spName, spUtils);
            }
            return spUtils;
        }

        /**
         * True for null, for "" and for whitespace-only text such as "  ".
         */
        private boolean isBlank(String text) {
            if (text == null)
                return true;
            int i = 0;
            int length = text.length();
            while (i < length) {

                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
                ++i;
            }
            return true;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SpUtils.Companion Companion = new SpUtils.Companion(null);
    private static final ConcurrentHashMap<String, SpUtils> instances = new ConcurrentHashMap<>();

    public static SpUtils getDefault() {
        return Companion.getDefault();
    }

    public static final ConcurrentHashMap<String, SpUtils> getInstances() {
        return instances;
    }
}
