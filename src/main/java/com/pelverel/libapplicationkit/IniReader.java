/*
 * Parses an INI file, from assets or from a file path, into section maps when constructed, then
 * answers every lookup from memory. getValue reads one key, and getListValues gathers numbered
 * keys into one map per index. A file that can't be opened is logged and leaves every lookup
 * empty.
 */
package com.pelverel.libapplicationkit;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an INI file: [section] lines, key=value lines, and ; or # comments. A list entry i of a
 * section is the keys that end in "_i", e.g. language_package_1.
 */
public class IniReader {

    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public IniReader(Context context, String path, boolean fromAssets) {
        try (InputStream in = fromAssets ? context.getAssets().open(path) : new FileInputStream(path)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Only whole-line comments are skipped; a ; or # later in a value line stays part
                // of the value.
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    // A repeated section header replaces the earlier section's keys instead of
                    // merging them, and key lines before any header are ignored.
                    section = new LinkedHashMap<>();
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            Log.d("IniReader", "no " + path);
        }
    }

    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    /**
     * Entries 1 to count of the section, each a map of its keys without the "_i" suffix.
     */
    public List<HashMap<String, String>> getListValues(String section, int count) {
        List<HashMap<String, String>> list = new ArrayList<>();
        Map<String, String> values = sections.get(section);
        // Example: with language_name_1=English and language_name_2=Korean, a count of 3 gives
        // [{language_name=English}, {language_name=Korean}, {}]. An index with no keys still adds
        // an empty map, so for a positive count the list has exactly count entries.
        for (int i = 1; i <= count; i++) {
            String suffix = "_" + i;
            HashMap<String, String> entry = new HashMap<>();
            if (values != null) {
                for (Map.Entry<String, String> value : values.entrySet()) {
                    if (value.getKey().endsWith(suffix)) {
                        String key = value.getKey();
                        entry.put(key.substring(0, key.length() - suffix.length()), value.getValue());
                    }
                }
            }
            list.add(entry);
        }
        return list;
    }
}
