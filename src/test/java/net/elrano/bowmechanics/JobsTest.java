/*
 * Runs the mod end to end in child JVMs and checks what each scripted session prints. play starts
 * java with the Java agent named by the agent.jar property, the test classpath and the Launcher
 * pointed at this test's temporary game directory. It writes the script to the child's stdin and
 * returns the merged output once the exit code is checked. config writes a file into that
 * directory's config folder, and each child loads configs as it starts, so the file takes effect
 * from the next play in the same test.
 */
package net.elrano.bowmechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, played through the start: the agent, the launcher and a session. */
class JobsTest {
    /**
     * Left-click draw held 25 ticks, then released with 5 more ticks; the draw test expects a
     * power=1.00 arrow from it.
     */
    private static final String DRAW = "hold main bow\npress left\ntick 25\nrelease left\ntick 5\n";

    /**
     * JUnit gives each test method a new directory, so config files written in one test never
     * reach another.
     */
    @TempDir
    Path gameDir;

    private String play(String session, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("agent.jar"), "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.Launcher", "--gameDir", gameDir.toString()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(session.getBytes());
        }
        // Output is drained before waitFor, so a child that prints a lot cannot block on a full
        // pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test with the whole output as its message; the agent halts with
        // 1 when a mixin fails to apply.
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private void config(String file, String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config").resolve(file), json);
    }

    @Test
    void startRunsTheEntrypointsWithTheMixinsApplied() throws Exception {
        String out = play("status\n");
        assertTrue(out.contains("Initializing Bow Mechanics Overhaul"), out);
        assertTrue(out.contains("packet bow-mechanics:config_sync to client"), out);
    }

    @Test
    void configFilesAreWrittenReadAndSurviveAMalformedFile() throws Exception {
        // An empty script with no config folder makes the start write both default files.
        play("");
        String client = Files.readString(gameDir.resolve("config/bow-mechanics.json5"));
        assertTrue(client.contains("// Set FOV Multiplier for aiming. Default: 0.9\n    \"fovMultiplier\": 0.9"), client);
        assertTrue(Files.readString(gameDir.resolve("config/bow-mechanics-server.json5")).contains("\"enabled\": true"));

        config("bow-mechanics.json5", client.replace("\"fovMultiplier\": 0.9", "\"fovMultiplier\": 0.5"));
        // Full aim scales the 70 degree FOV by the multiplier: 70 × 0.5 = 35.00.
        assertTrue(play("hold main bow\npress right\ntick 40\nstatus\n").contains("fov=35.00"));

        config("bow-mechanics.json5", "{ \"fovMultiplier\": ");
        String out = play("hold main bow\npress right\ntick 40\nstatus\n");
        // The broken file draws a warning, and the default 0.9 applies: 70 × 0.9 = 63.00.
        assertTrue(out.contains("WARN") && out.contains("bow-mechanics.json5") && out.contains("fov=63.00"), out);
    }

    @Test
    void leftClickDrawShootsWithThePowerOfTheDraw() throws Exception {
        assertTrue(play(DRAW).contains("packet bow-mechanics:bow_release to server\narrow bow power=1.00"));
        // A 2-tick tap still sends the release packet but shoots nothing; pressing and releasing
        // in one tick sends no packet at all.
        String tap = play("hold main bow\npress left\ntick 2\nrelease left\ntick 3\n");
        assertTrue(tap.contains("bow_release") && !tap.contains("arrow"), tap);
        assertFalse(play("hold main bow\npress left\nrelease left\ntick 3\n").contains("bow_release"));
        // Switching to a stick mid-draw and back leaves nothing in use.
        assertTrue(play("hold main bow\npress left\ntick 5\nhold main stick\ntick\nrelease left\ntick\nhold main bow\ntick 3\nstatus\n").contains("using=none"));
    }

    @Test
    void rightClickAloneDoesNotDraw() throws Exception {
        String out = play("hold main bow\npress right\ntick 25\nrelease right\ntick 3\n");
        assertFalse(out.contains("arrow"), out);
    }

    @Test
    void crossbowChargesOnAFullHoldAndShootsOnRelease() throws Exception {
        // 30 held ticks charge the crossbow, which fires on release; 20 ticks do not charge it.
        assertTrue(play("hold main crossbow\npress left\ntick 30\nrelease left\ntick 3\n").contains("charged\narrow crossbow"));
        assertFalse(play("hold main crossbow\npress left\ntick 20\nrelease left\ntick 3\n").contains("charged"));
    }

    @Test
    void aimZoomEasesInAndBack() throws Exception {
        String out = play("hold main bow\npress right\ntick 10\nstatus\nrelease right\ntick 30\nstatus\n");
        // FOV is 70 times the zoom: 10 aiming ticks give 0.9056 (printed 0.906, fov 63.39), and 30
        // ticks after release it is back at 1.000 and 70.00.
        assertTrue(out.contains("tick=10 using=none useTicks=0 zoom=0.906 fov=63.39") && out.contains("tick=40 using=none useTicks=0 zoom=1.000 fov=70.00"), out);
    }

    @Test
    void aimSlowsTheMouse() throws Exception {
        String out = play("hold main bow\nmove 100 0\ntick\npress right\ntick 40\nmove 100 0\ntick\n");
        // The same 100-unit move turns 50.00 degrees unaimed and 45.00 at full aim, 0.9 of it.
        assertTrue(out.contains("turn yaw=50.00") && out.contains("turn yaw=45.00"), out);
    }

    @Test
    void chargeBarShowsWhileDrawingUnlessHidden() throws Exception {
        String out = play("hold main bow\npress left\ntick 10\nstatus\ntick 20\nstatus\nf1\ntick\nstatus\n");
        // After 10 draw ticks the fill ends at x=159, and after 30 at x=166 in another color; f1
        // then hides the HUD.
        assertTrue(out.contains("hud=153,131,167,136,#90000000;154,132,159,135,#FFE0E0E0 anim=none\n"), out);
        assertTrue(out.contains("hud=153,131,167,136,#90000000;154,132,166,135,#FF7DE87D anim=none\n"), out);
        assertTrue(out.contains("tick=31 using=main useTicks=30 zoom=1.000 fov=70.00 pitch=0.00 hud=none"), out);
        // Only this key is given, so the other settings keep their defaults.
        config("bow-mechanics.json5", "{\"showChargeIndicator\": false}");
        assertTrue(play("hold main bow\npress left\ntick 10\nstatus\n").contains("hud=none"));
    }

    @Test
    void drawSoundsRiseToAChime() throws Exception {
        String out = play(DRAW);
        // The clicks rise in pitch and volume as the draw goes on, ending in a chime at pitch
        // 1.40.
        assertTrue(out.contains("sound minecraft:ui.button.click pitch=1.02 volume=0.25\nsound minecraft:ui.button.click pitch=1.15 volume=0.30\n"
                + "sound minecraft:ui.button.click pitch=1.27 volume=0.35\nsound minecraft:block.note_block.chime pitch=1.40 volume=0.50"), out);
        config("bow-mechanics.json5", "{\"drawSounds\": false}");
        assertFalse(play(DRAW).contains("sound"));
    }

    @Test
    void recoilKicksUpAndEasesMostlyBack() throws Exception {
        String out = play(DRAW + "status\ntick 40\nstatus\n");
        // The shot kicks the pitch to -1.98, and 40 ticks later it has eased back only to -0.60,
        // not to 0.
        assertTrue(out.contains("pitch=-1.98") && out.contains("pitch=-0.60"), out);
        config("bow-mechanics.json5", "{\"recoilStrength\": 0}");
        assertTrue(play(DRAW + "status\n").contains("pitch=0.00"));
    }

    @Test
    void noPunchOrSwingWithARangedWeapon() throws Exception {
        assertTrue(play("hold main stick\npress left\ntick\n").contains("attack\nswing main"));
        // Even explicit swing commands print nothing while a bow is held.
        String out = play("hold main bow\npress left\ntick\nswing main\nswing off\n");
        assertFalse(out.contains("attack") || out.contains("swing"), out);
    }

    @Test
    void serverDisabledGivesVanillaBows() throws Exception {
        config("bow-mechanics-server.json5", "{\"enabled\": false}");
        // With the server off, a vanilla right-click draw shoots and left-click attacks.
        String out = play("hold main bow\npress right\ntick 25\nrelease right\ntick 2\npress left\ntick\n");
        assertTrue(out.contains("config_sync to client\narrow bow power=1.00\nattack"), out);
    }

    @Test
    void clientDisabledGivesVanillaControls() throws Exception {
        config("bow-mechanics.json5", "{\"enabled\": false}");
        String out = play("hold main bow\npress right\ntick 10\nstatus\nrelease right\npress left\ntick\n");
        // With the client off, right-click uses the bow as vanilla does, with no zoom, and
        // left-click attacks and swings.
        assertTrue(out.contains("using=main useTicks=10 zoom=1.000") && out.contains("attack\nswing main"), out);
    }

    @Test
    void animationsFollowTheDrawAndAim() throws Exception {
        String session = "hold main bow\npress left\ntick 25\nrelease left\ntick 3\npress right\ntick\nhold main crossbow\ntick\n";
        assertFalse(play(session).contains("animation spell_engine"));
        // The animation commands supply the two animations first; without them nothing plays.
        String out = play("animation spell_engine:archery_pull\nanimation spell_engine:archery_release\n" + session);
        assertTrue(out.contains("animation spell_engine:archery_pull\nsound"), out);
        assertTrue(out.contains("animation spell_engine:archery_release\npacket bow-mechanics:bow_release"), out);
        // After the shot, a right press starts the pull again, and switching to a crossbow clears
        // it.
        assertTrue(out.endsWith("arrow bow power=1.00\nanimation spell_engine:archery_pull\nanimation none\n"), out);
        assertTrue(play("animation spell_engine:archery_pull\nhold main bow\npress right\ntick\nrelease right\ntick\n").endsWith("pull\nanimation none\n"));
        String rejoin = "animation spell_engine:archery_pull\nhold main bow\npress right\ntick\nrelease right\ntick\nleave\njoin\npress right\ntick\nstatus\n";
        // The pull still plays after leaving and rejoining.
        assertTrue(play(rejoin).contains("anim=spell_engine:archery_pull"));
    }

    @Test
    void dataGeneratorCreatesOnePack() throws Exception {
        // The datagen argument runs the data generator entrypoints instead of a session.
        assertTrue(play("", "datagen").contains("datagen: 1 pack"));
    }
}
