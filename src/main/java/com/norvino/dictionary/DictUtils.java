/*
 * Text helpers: isEmpty treats only null and zero-length text as empty, and settings2map uses it
 * to return early before parsing key=value text with java.util.Properties into a plain HashMap.
 */
package com.norvino.dictionary;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DictUtils {

    /**
     * Null and "" are empty; blanks are not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Reads a settings text of key=value lines into a map. Null or "" gives an empty map.
     */
    public static Map<String, String> settings2map(String settings) {
        final Map<String, String> map = new HashMap<>();
        if (isEmpty(settings)) {
            return map;
        }
        final Properties properties = new Properties();
        try {
            properties.load(new StringReader(settings));
        } catch (IOException e) {
            // a StringReader doesn't fail
        }
        // Properties.load strips the blanks around the separator and keeps the last of repeated
        // keys, so "translate = a" followed by "translate=b" maps translate to b.
        for (String key : properties.stringPropertyNames()) {
            map.put(key, properties.getProperty(key));
        }
        return map;
    }
}
