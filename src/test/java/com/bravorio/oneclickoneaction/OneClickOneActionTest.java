package com.bravorio.oneclickoneaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays input to the stand-in game client with the mod, in a new JVM for each test
class OneClickOneActionTest {
    static final String USE = "use done, swing", NO_USE = "use canceled, no swing", ATTACK = "attack done, swing", NO_ATTACK = "attack canceled, no swing";

    @TempDir
    Path gameDir;
    PrintStream in;
    BufferedReader out;

    void start(String config) throws IOException {
        writeConfig(config);
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).start();
        in = new PrintStream(game.getOutputStream(), true);
        out = game.inputReader();
    }

    void writeConfig(String config) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/oneclickoneaction-client.toml"), config);
    }

    // Sends input lines parted by commas; reads the line printed for each use, attack and config
    List<String> play(String input) {
        in.println(input.replace(", ", "\n"));
        return out.lines().limit(Stream.of(input.split(", ")).filter(line -> line.matches("use|attack|config")).count()).toList();
    }

    @Test
    void placeRepeatsAfterShrinkingDelayUntilReleased() throws IOException {
        start("max_place_delay = 10");
        assertEquals(List.of(USE, NO_USE, NO_USE, USE, NO_USE, USE, NO_USE, USE, USE, NO_USE),
                play("press right, use, release middle, use, tick 9, use, tick, use, tick 5, use, tick, use, tick 3, use, tick, use, release right, use, tick 9, use"));
    }

    @Test
    void breakRepeatsAfterShrinkingDelayUntilReleased() throws IOException {
        start("max_break_delay = 10");
        assertEquals(List.of(ATTACK, NO_ATTACK, ATTACK, ATTACK, NO_ATTACK, ATTACK, NO_ATTACK, ATTACK),
                play("look 0 64 0, set 0 64 0 stone, tick, set 0 64 0 air, tick, attack, set 0 64 0 stone, tick, press left, tick, set 0 64 0 air, tick 10, attack, tick, attack, "
                        + "set 1 64 0 stone, look 1 64 0, tick, attack, set 1 64 0 air, tick 6, attack, tick, attack, "
                        + "set 2 64 0 stone, look 2 64 0, tick, set 2 64 0 air, tick 4, attack, release left, attack"));
    }

    @Test
    void configFileTogglesAndReloads() throws IOException {
        start("place_delay_enabled = false\nbreak_delay_enabled = false");
        assertEquals(List.of(USE, USE, ATTACK), play("press right, use, use, look 0 64 0, set 0 64 0 stone, press left, tick, set 0 64 0 air, tick, attack"));
        writeConfig("max_place_delay = 8\nplace_delay_reduction = 0");
        assertEquals(List.of(USE, NO_USE, USE, NO_USE, USE), play("reload, use, tick 7, use, tick, use, tick 3, use, tick, use"));
    }

    @Test
    void configScreenOpensThroughRegisteredFactory() throws IOException {
        start("");
        assertEquals(List.of("ConfigurationScreen"), play("config"));
    }
}
