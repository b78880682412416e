// Stand-in server API.
package org.bukkit.configuration.file;

import java.util.HashMap;

/**
 * Flat keys only; Bukkit resolves dotted paths into nested sections.
 */
public class FileConfiguration extends HashMap<String, Object> {
    public long getLong(String path, long def) {
        return get(path) instanceof Number value ? value.longValue() : def;
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number value ? value.doubleValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }
}
