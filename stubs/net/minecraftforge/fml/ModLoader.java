// Stand-in for Forge's mod loader: loads one @Mod class once per JVM, as the host does at start-up.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static FMLJavaModLoadingContext context;

    private ModLoader() {}

    /** Constructs the mod, fires the registries, registers its subscribers and its key mappings. */
    public static synchronized void load(Class<?> modClass) {
        if (context != null) return;
        context = new FMLJavaModLoadingContext(modClass.getAnnotation(Mod.class).value());
        try {
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            IEventBus modBus = context.getModEventBus();
            // Forge posts RegisterEvent for every registry, but this stub posts it for only these
            // three.
            for (var registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENCHANTMENT,
                    BuiltInRegistries.CREATIVE_MODE_TAB)) {
                modBus.post(new RegisterEvent(registry));
            }
            // Only classes under the mod class's package directory are scanned, and the
            // subscriber's Dist list is never checked, so client-only subscribers are registered
            // on both sides, while Forge skips those meant for the other side.
            for (Class<?> type : packageClasses(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load " + modClass.getName(), e);
        }
    }

    /** Announces that the host changed config values, as a reload from disk would. */
    public static void reloadConfigs() {
        context.configs().forEach(config -> context.getModEventBus().post(new ModConfigEvent.Reloading(config)));
    }

    private static List<Class<?>> packageClasses(Class<?> modClass)
            throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path packageDir = root.resolve(modClass.getPackageName().replace('.', '/'));
        List<String> names;
        try (Stream<Path> files = Files.walk(packageDir)) {
            names = files.map(path -> root.relativize(path).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                    .sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, modClass.getClassLoader()));
        return classes;
    }
}
