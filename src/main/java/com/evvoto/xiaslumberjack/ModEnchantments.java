/*
 * Declares twelve enchantments in a deferred register, each built as a LumberjackEnchantment from
 * a rarity, maximum level and minimum cost, and decides which of them may sit together.
 * register(IEventBus) must be handed the mod bus so the entries get created. The RegistryObject
 * fields, ordered() and areCompatible all call or hand out get() results, so they depend on that
 * registration having run.
 */
package com.evvoto.xiaslumberjack;

import java.util.List;
import java.util.Set;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    /**
     * Every entry goes under the xias_lumberjack namespace, so each id below becomes
     * xias_lumberjack:<id>.
     */
    private static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "xias_lumberjack");

    public static final RegistryObject<Enchantment> STRIPPING = register(
            "stripping", Enchantment.Rarity.UNCOMMON, 1, 10);
    public static final RegistryObject<Enchantment> CARPENTRY = register(
            "carpentry", Enchantment.Rarity.RARE, 1, 18);
    public static final RegistryObject<Enchantment> SMELTING = register(
            "smelting", Enchantment.Rarity.RARE, 1, 20);
    public static final RegistryObject<Enchantment> WOODWORKER = register(
            "woodworker", Enchantment.Rarity.RARE, 1, 20);
    public static final RegistryObject<Enchantment> SAWING = register(
            "sawing", Enchantment.Rarity.UNCOMMON, 1, 12);
    public static final RegistryObject<Enchantment> PRECISION = register(
            "precision", Enchantment.Rarity.UNCOMMON, 1, 10);
    public static final RegistryObject<Enchantment> BRANCHING = register(
            "branching", Enchantment.Rarity.RARE, 1, 18);
    public static final RegistryObject<Enchantment> FELLING = register(
            "felling", Enchantment.Rarity.UNCOMMON, 1, 14);
    public static final RegistryObject<Enchantment> TUNNEL = register(
            "tunnel", Enchantment.Rarity.RARE, 1, 22);
    /**
     * APPLE_LUCK is the only entry allowing more than one level, up to 3; every other entry is
     * capped at 1.
     */
    public static final RegistryObject<Enchantment> APPLE_LUCK = register(
            "apple_luck", Enchantment.Rarity.UNCOMMON, 3, 12);
    public static final RegistryObject<Enchantment> LEAF_HARVEST = register(
            "leaf_harvest", Enchantment.Rarity.UNCOMMON, 1, 12);
    public static final RegistryObject<Enchantment> NATURE_LOVER = register(
            "nature_lover", Enchantment.Rarity.RARE, 1, 20);

    private ModEnchantments() {}

    /**
     * Returns all twelve in declaration order, for callers that need a stable sequence.
     */
    public static List<RegistryObject<Enchantment>> ordered() {
        return List.of(STRIPPING, CARPENTRY, SMELTING, WOODWORKER, SAWING, PRECISION,
                BRANCHING, FELLING, TUNNEL, APPLE_LUCK, LEAF_HARVEST, NATURE_LOVER);
    }

    private static RegistryObject<Enchantment> register(String id, Enchantment.Rarity rarity,
                                                        int maxLevel, int minCost) {
        // The supplier defers construction, so no LumberjackEnchantment exists until the register
        // fires on the mod bus.
        return ENCHANTMENTS.register(id, () -> new LumberjackEnchantment(rarity, maxLevel, minCost));
    }

    public static void register(IEventBus modBus) {
        ENCHANTMENTS.register(modBus);
    }

    public static boolean areCompatible(Enchantment first, Enchantment second) {
        // Only the second argument is type-checked: if it is not a LumberjackEnchantment, every
        // pair passes, whatever first is.
        if (!(second instanceof LumberjackEnchantment)) return true;

        Set<Enchantment> transformations = Set.of(STRIPPING.get(), CARPENTRY.get(), SMELTING.get());
        // STRIPPING, CARPENTRY and SMELTING exclude one another. Because both sides are tested
        // with contains, an enchantment from this group paired with itself also returns false.
        if (transformations.contains(first) && transformations.contains(second)) return false;
        if ((first == APPLE_LUCK.get() && second == LEAF_HARVEST.get())
                || (first == LEAF_HARVEST.get() && second == APPLE_LUCK.get())) return false;
        if ((first == PRECISION.get() && second == BRANCHING.get())
                || (first == BRANCHING.get() && second == PRECISION.get())) return false;

        // TUNNEL rejects each of the other eleven. Any partner outside that set, such as a non-mod
        // enchantment or TUNNEL itself, yields true.
        if (first == TUNNEL.get() || second == TUNNEL.get()) {
            Enchantment other = first == TUNNEL.get() ? second : first;
            return !Set.of(STRIPPING.get(), CARPENTRY.get(), SMELTING.get(), WOODWORKER.get(),
                    SAWING.get(), PRECISION.get(), BRANCHING.get(), FELLING.get(), APPLE_LUCK.get(),
                    LEAF_HARVEST.get(), NATURE_LOVER.get()).contains(other);
        }

        // This is reached only when neither side is TUNNEL. Example: WOODWORKER with STRIPPING
        // passes the earlier checks and returns true here, while WOODWORKER with NATURE_LOVER
        // returns false.
        if (first == WOODWORKER.get() || second == WOODWORKER.get()) {
            Enchantment other = first == WOODWORKER.get() ? second : first;
            return other != PRECISION.get() && other != BRANCHING.get() && other != NATURE_LOVER.get();
        }

        return true;
    }
}
