// Stand-in server API.
package org.bukkit;

public class World {
    public boolean storm;
    public int roofY = 63;

    public boolean hasStorm() {
        return storm;
    }

    /**
     * Ignores the location, unlike Bukkit, which checks that block column.
     */
    public int getHighestBlockYAt(Location location) {
        return roofY;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double speed) {
        System.out.println(count + " " + particle + " at " + location);
    }
}
