// Stand-in server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
    public boolean op;
    public double yaw, pitch;
    private final World world;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Any permission is granted exactly when op is set, unlike Bukkit's permission checks.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return new Location(0, 64, 0, yaw, pitch);
    }

    public World getWorld() {
        return world;
    }

    public void setVelocity(Vector velocity) {
        System.out.println(name + " dashes at " + velocity);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }
}
