// Stand-in for NeoForge's ModConfigSpec
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    // A value missing, of the wrong type or out of range gets its default
    public void acceptConfig(UnmodifiableConfig config) {
        values.forEach(value -> value.load(config));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String comment) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return spec.add(new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return spec.add(new IntValue(path, defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    private <V extends ConfigValue<?>> V add(V value) {
        values.add(value);
        return value;
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        protected T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = value = defaultValue;
            this.valid = valid;
        }

        @SuppressWarnings("unchecked")
        void load(UnmodifiableConfig config) {
            Object loaded = config.get(path);
            value = valid.test(loaded) ? (T) loaded : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, loaded -> loaded instanceof Boolean);
        }

        public boolean getAsBoolean() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, loaded -> loaded instanceof Integer i && i >= min && i <= max);
        }

        public int getAsInt() {
            return value;
        }
    }
}
