// Stand-in for Minecraft's client Main: loads the mod as NeoForge does, then plays input
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bravorio.oneclickoneaction.OneClickOneAction;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lwjgl.glfw.GLFW;

public class Main {
    private static final String INPUT = "(press|release) (left|right|middle)|use|attack|tick( \\d+)?|look(( -?\\d+){3})?|set( -?\\d+){3} \\w+|reload|config|join";
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final ModContainer CONTAINER = new ModContainer(new ArrayList<>(), new HashMap<>());

    public static void main(String[] args) throws IOException {
        // Takes a game directory only from the first two arguments, unlike Minecraft's Main, which
        // parses its options in any order.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        new OneClickOneAction(MOD_BUS, CONTAINER);
        // Registers only annotated nested classes of the mod class, on both buses and for every
        // dist, unlike NeoForge, which scans all classes of the mod and honours the dist filter.
        for (Class<?> type : OneClickOneAction.class.getDeclaredClasses()) {
            if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                MOD_BUS.register(type);
                NeoForge.EVENT_BUS.register(type);
            }
        }
        loadConfigs(gameDir);
        MOD_BUS.post(new FMLClientSetupEvent());

        Level level = new Level(true, new HashMap<>());
        Minecraft.getInstance().player = new Player(level);
        List<Player> players = new ArrayList<>(List.of(Minecraft.getInstance().player));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.matches(INPUT)) {
                System.out.println("unknown input: " + line);
                continue;
            }
            String[] words = line.split(" ");
            switch (words[0]) {
                case "press", "release" -> NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(List.of("left", "right", "middle").indexOf(words[1]), words[0].equals("press") ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE));
                case "use", "attack" -> {
                    var event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(words[0].equals("attack"), InteractionHand.MAIN_HAND));
                    System.out.println(words[0] + (event.isCanceled() ? " canceled, " : " done, ") + (event.shouldSwingHand() ? "swing" : "no swing"));
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
                    }
                }
                case "look" -> Minecraft.getInstance().hitResult = words.length > 1 ? new BlockHitResult(pos(words)) : null;
                case "set" -> level.setBlock(pos(words), new BlockState(words[4]));
                case "reload" -> loadConfigs(gameDir);
                case "join" -> players.add(new Player(level));
                case "config" -> System.out.println(CONTAINER.getCustomExtension(IConfigScreenFactory.class).createScreen(CONTAINER, new Screen()).getClass().getSimpleName());
            }
        }
    }

    private static void loadConfigs(Path gameDir) {
        for (ModConfig config : CONTAINER.configs()) {
            Path file = gameDir.resolve("config/" + OneClickOneAction.MOD_ID + "-" + config.type().name().toLowerCase() + ".toml");
            // A missing file reads as empty and leaves every value at its default, unlike
            // NeoForge, which first writes a file with the defaults.
            config.getSpec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            MOD_BUS.post(new ModConfigEvent(config));
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
