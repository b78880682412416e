// Stand-in server API.
package org.bukkit;

public enum Particle { WATER_SPLASH }
