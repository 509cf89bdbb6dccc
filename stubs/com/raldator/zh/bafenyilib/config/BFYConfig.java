/* Stand-in (stubs/) for the maker's SDK: remote parameters. A parameter is set only through
 * setOtherParam; every other key answers its default. */
package com.raldator.zh.bafenyilib.config;

import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    private static final Map<String, String> otherParams = new HashMap<>();

    public static void setOtherParam(String key, String value) {
        otherParams.put(key, value);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = otherParams.get(key);
        return value == null ? defaultValue : value;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getStaticticalAppid() {
        return "";
    }

    public static String getStatisticalAppSecret() {
        return "";
    }
}
