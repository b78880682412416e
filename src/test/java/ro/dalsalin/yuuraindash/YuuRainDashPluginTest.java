/*
 * Drives the plugin through the stub Server with console-style lines and matches captured standard
 * output against regular expressions. Each test starts on a fresh server over a temporary folder,
 * with rain on and ann an op. printed clears the buffer first, so each check sees only the output
 * of its own lines.
 */
package ro.dalsalin.yuuraindash;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class YuuRainDashPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out));
        server = new Server(folder.getRoot());
        printed("", "rain on", "ann op");
    }

    /**
     * The pattern is anchored at the start and followed by .*, and (?s) lets dots cross newlines,
     * so an empty pattern accepts anything; a failure shows the captured text.
     */
    private void printed(String pattern, String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        assertTrue(out.toString(), out.toString().matches("(?s)" + pattern + ".*"));
    }

    @Test
    public void doubleTapSneak() throws Exception {
        printed(".*ann dashes", "ann sneak", "ann unsneak", "ann sneak");
        // The lookahead requires that nothing printed by these lines says dashes.
        printed("(?!.*dashes)", "bob sneak", "bob sneak", "eve op", "eve sneak", "eve unsneak", "eve /raindash off",
                "eve sneak", "eve sneak");
    }

    @Test
    public void dash() throws Exception {
        printed(".*need active rain.*need active rain.*0.22, 1.47.*Dash on cooldown", "rain off", "ann /raindash",
                "rain on", "roof 66", "ann /raindash dash", "roof 65", "ann look 0 -30", "ann /raindash",
                "ann /raindash");
    }

    @Test
    public void status() throws Exception {
        // Either 10.0 or 9.9 is accepted, in case a tenth of a second passes before status runs.
        printed(".*Cooldown: 0.0s . Enabled: NO.*Cooldown: (10.0|9.9)s . Enabled: YES", "ann /raindash off",
                "ann /raindash status", "ann /raindash on", "ann /raindash", "ann /raindash status");
    }

    @Test
    public void reload() throws Exception {
        printed(".*No permission", "bob /raindash", "bob /raindash reload");
        // Written under the plugin's data folder, which the stub Server names from plugin.yml.
        Files.writeString(folder.getRoot().toPath().resolve("YuuRainDash/config.yml"), "dash-power: 3");
        printed(".*0.22, 3.00", "ann /raindash reload", "ann /raindash");
    }

    @Test
    public void consoleAndBadInput() throws Exception {
        printed("console sees: .RainDash. Only players.*Usage: /raindash", "/raindash", "ann /raindash jump");
    }
}
