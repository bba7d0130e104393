// Stand-in for NeoForge's ModConfigSpec
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private final List<Consumer<UnmodifiableConfig>> loaders = new ArrayList<>();

    // A value missing, of the wrong type or out of range gets its default
    public void acceptConfig(UnmodifiableConfig config) {
        loaders.forEach(loader -> loader.accept(config));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * This and translation drop their argument, unlike NeoForge, which keeps both for the file
         * and the config screen.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue();
            // The default can be read before any load here, unlike NeoForge, which throws if a
            // value is read before its config is loaded.
            value.value = defaultValue;
            spec.loaders.add(config -> value.value = config.get(path) instanceof Boolean loaded ? loaded : defaultValue);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue();
            value.value = defaultValue;
            spec.loaders.add(config -> value.value = config.get(path) instanceof Integer loaded && loaded >= min && loaded <= max ? loaded : defaultValue);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue {
        private boolean value;

        public boolean getAsBoolean() {
            return value;
        }
    }

    public static class IntValue {
        private int value;

        public int getAsInt() {
            return value;
        }
    }
}
