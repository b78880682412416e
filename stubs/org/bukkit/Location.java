// Stand-in server API.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's, this Location has no World and extends Vector.
 */
public class Location extends Vector {
    private final double yaw, pitch;

    public Location(double x, double y, double z, double yaw, double pitch) {
        super(x, y, z);
        this.yaw = Math.toRadians(yaw);
        this.pitch = Math.toRadians(pitch);
    }

    public Vector getDirection() {
        return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }
}
