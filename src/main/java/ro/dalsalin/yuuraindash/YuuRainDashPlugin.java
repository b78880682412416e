/*
 * Gives players a forward dash that works only while it is raining. The dash fires on two quick
 * sneak presses or through the raindash command. Both routes go through triggerDash, which checks
 * the weather, enforces a per-player cooldown and then launches the player along their view. Three
 * UUID-keyed collections kept only in memory hold the cooldown deadlines, the last sneak times and
 * the opted-out players.
 */
package ro.dalsalin.yuuraindash;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class YuuRainDashPlugin extends JavaPlugin implements Listener, CommandExecutor {
    private static final String PREFIX = ChatColor.BLUE + "[RainDash] " + ChatColor.GRAY;

    /**
     * Epoch-millisecond time at which each player's next dash becomes allowed; a missing entry
     * reads as 0, meaning ready.
     */
    private final Map<UUID, Long> cooldownUntil = new HashMap<>();
    private final Map<UUID, Long> lastSneakTap = new HashMap<>();
    /**
     * Filled by the off subcommand; only the sneak listener checks it, so the command dash still
     * works for listed players.
     */
    private final Set<UUID> disabled = new HashSet<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        if (getCommand("raindash") != null) {
            getCommand("raindash").setExecutor(this);
        }
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent event) {
        // Releasing sneak fires the same event with isSneaking false, so only presses count toward
        // a double tap.
        if (!event.isSneaking()) {
            return;
        }

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        if (disabled.contains(uuid) || !player.hasPermission("yuuraindash.use")) {
            return;
        }

        // Two sneak presses within the configured window trigger a dash
        long now = System.currentTimeMillis();
        // The window is clamped to at least 100 ms.
        long tapWindow = Math.max(100L, getConfig().getLong("double-tap-window-ms", 400L));
        // put records this press and returns the previous one, so a single call both reads and
        // updates; presses at 1000 and 1350 ms with a 400 ms window give 350, which triggers.
        Long lastTap = lastSneakTap.put(uuid, now);
        if (lastTap != null && (now - lastTap) <= tapWindow) {
            triggerDash(player);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(PREFIX + "Only players can use this command.");
            return true;
        }

        UUID uuid = player.getUniqueId();
        // This skips both the disabled set and the sneak timing.
        if (args.length == 0 || "dash".equalsIgnoreCase(args[0])) {
            return triggerDash(player);
        }

        String sub = args[0].toLowerCase(Locale.ROOT);
        if ("status".equals(sub)) {
            // Expired or missing deadlines clamp to zero, and 2300 ms left prints as 2.3s.
            long remainMs = Math.max(0L, cooldownUntil.getOrDefault(uuid, 0L) - System.currentTimeMillis());
            player.sendMessage(PREFIX + "Cooldown: "
                    + ChatColor.AQUA + String.format(Locale.US, "%.1fs", remainMs / 1000.0)
                    + ChatColor.GRAY
                    + " | Enabled: "
                    + (disabled.contains(uuid) ? ChatColor.RED + "NO" : ChatColor.GREEN + "YES"));
            return true;
        }

        if ("on".equals(sub)) {
            disabled.remove(uuid);
            player.sendMessage(PREFIX + ChatColor.GREEN + "RainDash enabled.");
            return true;
        }

        if ("off".equals(sub)) {
            disabled.add(uuid);
            player.sendMessage(PREFIX + ChatColor.RED + "RainDash disabled.");
            return true;
        }

        if ("reload".equals(sub)) {
            if (!player.hasPermission("yuuraindash.use")) {
                player.sendMessage(PREFIX + ChatColor.RED + "No permission.");
                return true;
            }
            reloadConfig();
            player.sendMessage(PREFIX + ChatColor.GREEN + "Config reloaded.");
            return true;
        }

        player.sendMessage(PREFIX + "Usage: /raindash [dash|status|on|off|reload]");
        return true;
    }

    /**
     * Always returns true, so the command counts as handled; failures are reported only through
     * chat messages.
     */
    private boolean triggerDash(Player player) {
        UUID uuid = player.getUniqueId();
        long now = System.currentTimeMillis();

        if (!isRainActive(player)) {
            player.sendMessage(PREFIX + ChatColor.RED + "You need active rain for this dash.");
            return true;
        }

        long until = cooldownUntil.getOrDefault(uuid, 0L);
        if (until > now) {
            double sec = (until - now) / 1000.0;
            player.sendMessage(PREFIX + ChatColor.RED + "Dash on cooldown: "
                    + String.format(Locale.US, "%.1fs", sec));
            return true;
        }

        double power = Math.max(0.5, getConfig().getDouble("dash-power", 1.7));
        double yBoost = getConfig().getDouble("dash-y-boost", 0.22);

        // The view is normalized before scaling and Y is then replaced, so looking level at power
        // 1.7 gives horizontal speed 1.7 and a lift of 0.22.
        Vector velocity = player.getLocation().getDirection().normalize().multiply(power);
        velocity.setY(yBoost);
        player.setVelocity(velocity);

        // The cooldown is at least one second; the default of 10 gives a 10000 ms deadline offset.
        long cooldownMs = Math.max(1L, getConfig().getLong("dash-cooldown-seconds", 10L)) * 1000L;
        cooldownUntil.put(uuid, now + cooldownMs);

        Location loc = player.getLocation();
        player.getWorld().spawnParticle(Particle.WATER_SPLASH, loc.add(0, 0.1, 0), 24, 0.35, 0.1, 0.35, 0.03);
        player.playSound(player.getLocation(), Sound.ENTITY_DOLPHIN_JUMP, 0.8f, 1.2f);

        return true;
    }

    private boolean isRainActive(Player player) {
        boolean requireOpenSky = getConfig().getBoolean("require-open-sky", true);
        // hasStorm is a world-wide flag and does not look at the player's biome.
        if (!player.getWorld().hasStorm()) {
            return false;
        }
        if (!requireOpenSky) {
            return true;
        }
        // Open sky: no block above the player's head
        Location loc = player.getLocation();
        // A player at block Y 64 standing on ground at 63 passes (63 <= 65), while a block at 66
        // above them fails.
        return player.getWorld().getHighestBlockYAt(loc) <= (loc.getBlockY() + 1);
    }
}
