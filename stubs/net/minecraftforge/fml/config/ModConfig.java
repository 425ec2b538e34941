// Stand-in for Forge's ModConfig: a registered spec with its type and owning mod. No file is read or written.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public enum Type { COMMON, CLIENT }

    public String getModId() { return modId; }
}
