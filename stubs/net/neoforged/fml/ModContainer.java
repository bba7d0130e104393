// Stand-in for NeoForge's ModContainer
package net.neoforged.fml;

import java.util.List;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(List<ModConfig> configs, Map<Class<?>, Object> extensions) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec));
    }

    public <T> void registerExtensionPoint(Class<T> type, T extension) {
        extensions.put(type, extension);
    }

    /**
     * Returns null when nothing is registered, unlike NeoForge, which returns an Optional.
     */
    public <T> T getCustomExtension(Class<T> type) {
        return type.cast(extensions.get(type));
    }
}
