// Stand-in for Minecraft's RegistryAccess (1.20.1): the stand-in's registries are global, so it holds nothing.
package net.minecraft.core;

public final class RegistryAccess {
}
