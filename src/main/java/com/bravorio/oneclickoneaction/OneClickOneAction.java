package com.bravorio.oneclickoneaction;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

/**
 * Loaded only on the physical client, so the Minecraft client classes used below are always
 * present.
 */
@Mod(value = OneClickOneAction.MOD_ID, dist = Dist.CLIENT)
public class OneClickOneAction {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "oneclickoneaction";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public OneClickOneAction(IEventBus modEventBus, ModContainer modContainer) {
        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Lets the mod list open a generated editing screen for the registered config.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Register the client setup method for modloading
        modEventBus.addListener(this::clientSetup);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (OneClickOneAction) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated functions in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);
    }

    private void clientSetup(FMLClientSetupEvent event) {
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = OneClickOneAction.MOD_ID, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Cooldowns hold the remaining ticks and are decremented in onPlayerTick. An action is
         * blocked while its cooldown is above zero. The next* fields hold the delay for the next
         * accepted action and shrink from max towards min while the button stays held. They stay
         * zero until the first config event sets them.
         */
        private static int placeClickCooldown = 0;
        private static int nextPlaceDelay;

        private static int breakClickCooldown = 0;
        private static int nextBreakDelay;
        private static BlockPos lastTargetedPos = null;
        private static BlockState lastTargetedState = null;

        /**
         * These flags are updated only while the matching delay is enabled.
         */
        private static boolean leftMouseButtonDown = false;
        private static boolean rightMouseButtonDown = false;

        @SubscribeEvent
        public static void onConfigEvent(ModConfigEvent event) {
            Config.bakeConfig(event.getConfig());

            // Reset after baking so a changed maximum applies at once, not after the next button
            // release.
            nextBreakDelay = Config.breakDelayMax;
            nextPlaceDelay = Config.placeDelayMax;
        }

        @SubscribeEvent
        public static void onPlayerTick(PlayerTickEvent.Post event) {
            // Ensures that these calculations are done only on the client's side
            if(!event.getEntity().level().isClientSide() || event.getEntity() != Minecraft.getInstance().player) {
                return;
            }

            // Counted before the break-disabled return, so the place cooldown keeps running when
            // only breaking is delayed.
            if (placeClickCooldown > 0) {
                placeClickCooldown--;
            }

            if (!Config.breakDelayEnabled) {
                return;
            }

            if (breakClickCooldown > 0) {
                breakClickCooldown--;
            }

            Minecraft mc = Minecraft.getInstance();
            Level level = event.getEntity().level();

            HitResult hitResult = mc.hitResult;
            if (hitResult != null && hitResult.getType() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hitResult;
                BlockPos currentPos = blockHit.getBlockPos();
                BlockState currentState = level.getBlockState(currentPos);

                // Only attack until the cooldown if the player is still looking at the same block...
                if (currentPos.equals(lastTargetedPos)) {
                    // ...and left mouse button is held down...
                    if (leftMouseButtonDown) {
                        // ...and the block hasn't broken yet.
                        if (!currentState.equals(lastTargetedState)) {
                            // A state change at the position seen last tick, while the button is
                            // held, counts as a broken block. The cooldown therefore starts when a
                            // break completes rather than at the click. Any other state change
                            // there counts as well.
                            breakClickCooldown = nextBreakDelay;

                            // increase the click speed after every successfully broken block
                            if (nextBreakDelay > Config.breakDelayMin) {
                                // Never goes below the minimum. Once there, it stays until
                                // release.
                                nextBreakDelay -= Config.breakDelayReductionStep;
                                nextBreakDelay = Math.max(Config.breakDelayMin, nextBreakDelay);
                            }
                        }
                    }
                }

                // Saved every tick, so the comparison above is always against the previous tick.
                lastTargetedPos = currentPos;
                lastTargetedState = currentState;

            } else {
                // Cleared so that looking back at a block later is not compared with a stale
                // state.
                lastTargetedPos = null;
                lastTargetedState = null;
            }
        }

        @SubscribeEvent
        public static void onKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered event) {
            if (Config.placeDelayEnabled && event.isUseItem()) {
                if (placeClickCooldown > 0) {

                    // Cancel the click if it's on cooldown
                    event.setCanceled(true);
                    // A blocked click also shows no arm swing.
                    event.setSwingHand(false);
                } else {
                    // The first click after a release passes at once and starts the full max
                    // delay. Each later click shortens the delay by the step.
                    placeClickCooldown = nextPlaceDelay;

                    // increase the click speed after every click (but the first)
                    if (nextPlaceDelay > Config.placeDelayMin) {
                        nextPlaceDelay -= Config.placeDelayReductionStep;
                        nextPlaceDelay = Math.max(Config.placeDelayMin, nextPlaceDelay);
                    }
                }
            } else if(Config.breakDelayEnabled && event.isAttack() && event.getHand() == InteractionHand.MAIN_HAND) {
                // Attacks are only blocked here. The break cooldown is started by onPlayerTick
                // when the targeted block changes.
                if (breakClickCooldown > 0) {

                    // Cancel the click if it's on cooldown
                    event.setCanceled(true);
                    event.setSwingHand(false);
                }
            }
        }

        @SubscribeEvent
        public static void onMouseInput(InputEvent.MouseButton.Pre event) {
            // Pre fires before the game handles the button.
            if(Config.breakDelayEnabled && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                if(event.getAction() == GLFW.GLFW_PRESS) {
                    leftMouseButtonDown = true;
                } else if(event.getAction() == GLFW.GLFW_RELEASE) {
                    leftMouseButtonDown = false;
                    // Releasing clears the cooldown and restores the max delay, so each new press
                    // starts slow again.
                    breakClickCooldown = 0;
                    nextBreakDelay = Config.breakDelayMax;
                }
            } else if(Config.placeDelayEnabled && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                if(event.getAction() == GLFW.GLFW_PRESS) {
                    rightMouseButtonDown = true;
                } else if(event.getAction() == GLFW.GLFW_RELEASE) {
                    rightMouseButtonDown = false;
                    placeClickCooldown = 0;
                    nextPlaceDelay = Config.placeDelayMax;
                }
            }
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }
}
