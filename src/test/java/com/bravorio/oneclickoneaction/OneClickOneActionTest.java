/*
 * End-to-end tests that each write a TOML client config into a fresh temporary game directory,
 * launch the stub client Main on the test's own classpath and drive it through its standard input.
 * play turns a comma-separated script into input lines and reads back one output line for each
 * use, attack or config command, which the tests compare with the expected outcome strings. start
 * must run before play, because it sets the in and out streams that play uses. writeConfig can
 * also be called mid-test, and a later reload command makes the running game read the new file.
 */
package com.bravorio.oneclickoneaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the stand-in game client in a new JVM for each test
class OneClickOneActionTest {
    /**
     * The four lines Main prints for a use or attack command, built from its action word, whether
     * the event was canceled and whether the hand swings.
     */
    static final String USE = "use done, swing", NO_USE = "use canceled, no swing", ATTACK = "attack done, swing", NO_ATTACK = "attack canceled, no swing";

    /**
     * JUnit gives each test its own empty directory, so one test's config file never reaches
     * another test's game.
     */
    @TempDir
    Path gameDir;
    /**
     * Feeds the game's standard input; start creates it with autoflush so each println reaches the
     * process before play blocks reading its output.
     */
    PrintStream in;
    /**
     * Reads the game's standard output line by line.
     */
    BufferedReader out;

    void start(String config) throws IOException {
        writeConfig(config);
        // Passing the test classpath lets the child JVM load the stubs and the mod classes.
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).start();
        in = new PrintStream(game.getOutputStream(), true);
        out = game.inputReader();
    }

    void writeConfig(String config) throws IOException {
        // The temporary directory starts empty, so the config folder must exist before the file is
        // written.
        Files.createDirectories(gameDir.resolve("config"));
        // Main looks for the mod id, a dash, the lowercased config type and .toml under config, so
        // this is the file it reads for the client config.
        Files.writeString(gameDir.resolve("config/oneclickoneaction-client.toml"), config);
    }

    // Sends input lines parted by commas; reads what each use, attack and config prints
    List<String> play(String input) {
        // Each comma-and-space becomes a newline, so every command reaches Main as its own line.
        in.println(input.replace(", ", "\n"));
        // Splitting with limit -1 gives one more piece than there are matches, so play("press
        // right, use, use") reads 2 lines; lines() blocks until they arrive.
        return out.lines().limit(input.split("use|attack|config", -1).length - 1).toList();
    }

    @Test
    void placeRepeatsAfterShrinkingDelayUntilReleased() throws IOException {
        start("max_place_delay = 10");
        assertEquals(List.of(USE, NO_USE, NO_USE, USE, NO_USE, USE, NO_USE, USE, USE, NO_USE),
                play("join, press right, use, release middle, use, tick 9, use, tick, use, tick 5, use, tick, use, tick 3, use, tick, use, release right, use, tick 9, use"));
    }

    @Test
    void breakRepeatsAfterShrinkingDelayUntilReleased() throws IOException {
        start("max_break_delay = 10");
        assertEquals(List.of(ATTACK, ATTACK, NO_ATTACK, ATTACK, NO_ATTACK, ATTACK, NO_ATTACK, ATTACK, ATTACK, NO_ATTACK, ATTACK),
                play("look 0 0 0, set 0 0 0 stone, press left, tick, look, tick, set 0 0 0 air, look 0 0 0, tick, attack, "
                        + "set 1 0 0 stone, look 1 0 0, tick, attack, set 1 0 0 air, tick 10, attack, tick, attack, "
                        + "set 2 0 0 stone, look 2 0 0, tick, set 2 0 0 air, tick 6, attack, tick, attack, "
                        + "set 3 0 0 stone, look 3 0 0, tick, set 3 0 0 air, tick 4, attack, tick, attack, "
                        + "release left, set 3 0 0 stone, tick, set 3 0 0 air, tick, attack, "
                        + "press left, set 4 0 0 stone, look 4 0 0, tick, set 4 0 0 air, tick 5, attack, release left, attack"));
    }

    @Test
    void configFileTogglesAndReloads() throws IOException {
        start("place_delay_enabled = false");
        assertEquals(List.of(USE, USE), play("press right, use, use"));
        // The running game keeps its old values until the reload command in the next script makes
        // Main read this file again.
        writeConfig("max_place_delay = 2");
        assertEquals(List.of(USE, NO_USE, USE), play("reload, use, tick 19, use, tick, use"));
    }

    @Test
    void configScreenOpensThroughRegisteredFactory() throws IOException {
        start("");
        // Reads the single line Main prints for config: the simple class name of the screen built
        // by the registered factory.
        assertEquals(List.of("ConfigurationScreen"), play("config"));
    }
}
