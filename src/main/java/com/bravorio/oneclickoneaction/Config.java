/*
 * Declares a client config with an on/off switch, a starting delay, a minimum delay and a
 * per-repeat reduction step, each for breaking and for placing, with delays counted in ticks.
 * bakeConfig copies the validated values into plain static fields, which the input and tick
 * handlers read. The mod's config event handler calls it and then resets both running delays to
 * their max values.
 */
package com.bravorio.oneclickoneaction;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Static fields initialize in textual order, so this builder must exist before the value
     * definitions below use it.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue BREAK_DELAY_ENABLED = BUILDER.comment("Whether breaking repeat is delayed").translation("oneclickoneaction.config.break_delay_enabled").define("break_delay_enabled", true);
    private static final ModConfigSpec.IntValue BREAK_DELAY_MAX = BUILDER.comment("The delay after breaking the first block").translation("oneclickoneaction.config.max_break_delay").defineInRange("max_break_delay", 20, 4, 40);
    private static final ModConfigSpec.IntValue BREAK_DELAY_MIN = BUILDER.comment("The minimum delay between breaking blocks when holding the left button").translation("oneclickoneaction.config.min_break_delay").defineInRange("minBreakDelay", 4, 4, 40);
    /**
     * With the defaults (max 20, step 4, min 4), the handlers' clamping yields repeat delays of
     * 20, 16, 12, 8 and then 4 from then on.
     */
    private static final ModConfigSpec.IntValue BREAK_DELAY_REDUCTION_STEP = BUILDER.comment("The number of ticks to reduce the breaking delay by on repeat").translation("oneclickoneaction.config.break_delay_reduction").defineInRange("breakDelayReduction", 4, 1, 40);

    private static final ModConfigSpec.BooleanValue PLACE_DELAY_ENABLED = BUILDER.comment("Whether placing repeat is delayed").translation("oneclickoneaction.config.place_delay_enabled").define("place_delay_enabled", true);
    private static final ModConfigSpec.IntValue PLACE_DELAY_MAX = BUILDER.comment("The delay after placing the first block").translation("oneclickoneaction.config.max_place_delay").defineInRange("max_place_delay", 20, 4, 40);
    private static final ModConfigSpec.IntValue PLACE_DELAY_MIN = BUILDER.comment("The minimum delay between placing blocks when holding the left button").translation("oneclickoneaction.config.min_place_delay").defineInRange("min_place_delay", 4, 4, 40);
    private static final ModConfigSpec.IntValue PLACE_DELAY_REDUCTION_STEP = BUILDER.comment("The number of ticks to reduce the placing delay by on repeat").translation("oneclickoneaction.config.place_delay_reduction").defineInRange("place_delay_reduction", 4, 1, 40);

    /**
     * The spec is built only after every define call, so any value defined below this line would
     * not be part of it.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These hold Java defaults (false and 0) until bakeConfig has run once.
     */
    public static boolean breakDelayEnabled;
    public static int breakDelayMin;
    public static int breakDelayMax;
    public static int breakDelayReductionStep;

    public static boolean placeDelayEnabled;
    public static int placeDelayMin;
    public static int placeDelayMax;
    public static int placeDelayReductionStep;

    public static void bakeConfig(final ModConfig config) {
        // Configs built from another spec are ignored, and the baked fields keep their previous
        // values.
        if (config.getSpec() == SPEC) {
            breakDelayEnabled = BREAK_DELAY_ENABLED.getAsBoolean();
            breakDelayMin = BREAK_DELAY_MIN.getAsInt();
            breakDelayMax = BREAK_DELAY_MAX.getAsInt();
            breakDelayReductionStep = BREAK_DELAY_REDUCTION_STEP.getAsInt();

            placeDelayEnabled = PLACE_DELAY_ENABLED.getAsBoolean();
            placeDelayMin = PLACE_DELAY_MIN.getAsInt();
            placeDelayMax = PLACE_DELAY_MAX.getAsInt();
            placeDelayReductionStep = PLACE_DELAY_REDUCTION_STEP.getAsInt();
        }
    }
}
