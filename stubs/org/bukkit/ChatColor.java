// Stand-in server API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only five colours here; Bukkit's ChatColor has many more.
     */
    BLUE, GRAY, AQUA, RED, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "97bca".charAt(ordinal());
    }
}
