// Stand-in server API.
package org.bukkit;

public enum Sound { ENTITY_DOLPHIN_JUMP }
