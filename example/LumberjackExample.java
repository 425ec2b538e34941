/*
 * Loads the mod through ModLoader, then prints each registered axe's tier figures, each
 * enchantment's maximum level and the items in the mod's creative tab. Next it builds a five-block
 * column with a surrounding canopy in a new server's overworld, puts XIA_AXE_IRON in a player's
 * main hand and breaks the lowest block of the column. It ticks the server until a scan of the box
 * around the column gives the same block counts twice in a row. Finally it prints the ticks taken,
 * what still stands, the dropped items summed by name and the axe's damage.
 */
import java.util.Map;
import java.util.TreeMap;

import com.evvoto.xiaslumberjack.ModEnchantments;
import com.evvoto.xiaslumberjack.ModItems;
import com.evvoto.xiaslumberjack.XiasLumberjack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * Plays the host on the stand-in under stubs/: loads the mod, lists what it registered, then fells an
 * oak with a Xia axe as a player would and prints what is left.
 */
public final class LumberjackExample {
    private LumberjackExample() {}

    public static void main(String[] args) {
        // Loading runs before every registry read below, because ModItems, ModEnchantments and the
        // tab lookup all read what this load registered.
        ModLoader.load(XiasLumberjack.class);
        System.out.println("Axes:");
        ModItems.all().forEach(entry -> {
            // The cast assumes every ModItems entry is an AxeItem; any other item type would throw
            // ClassCastException here.
            AxeItem axe = (AxeItem) entry.get();
            Tier tier = axe.getTier();
            System.out.printf("  %s: uses %d, speed %.1f, level %d, enchantment value %d%s%n", axe, tier.m_6609_(),
                    tier.m_6624_(), tier.m_6604_(), tier.m_6601_(), axe.isFireResistant() ? ", fire-resistant" : "");
        });
        System.out.println("Enchantments:");
        ModEnchantments.ordered().forEach(entry ->
                System.out.printf("  %s: max level %d%n", entry.get(), entry.get().m_6586_()));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                new ResourceLocation(XiasLumberjack.MOD_ID, "lumberjack_tab"));
        System.out.println("Creative tab " + tab.getDisplayName().getString() + ":");
        // The enchantment map is appended only when the stack has at least one enchantment, so
        // plain items print their name alone.
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.m_41720_()
                + (stack.getEnchantments().isEmpty() ? "" : " " + stack.getEnchantments())));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        BlockPos base = new BlockPos(0, 64, 0);
        level.m_7731_(base.m_6630_(-1), Blocks.DIRT.m_49966_(), 3);
        for (int y = 0; y < 5; y++) level.m_7731_(base.m_6630_(y), Blocks.f_49999_.m_49966_(), 3);
        // Canopy layers run from y 2 to 5. For y 2 and 3 the radius is 2, and the |x|+|z| < 4 test
        // drops only the four corners such as (2, 2), leaving 21 candidate spots per layer. Layers
        // y 4 and 5 use the full 3 by 3 square.
        for (int y = 2; y <= 5; y++) {
            int radius = y < 4 ? 2 : 1;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60795_() && (radius == 1 || Math.abs(x) + Math.abs(z) < 4)) {
                        level.m_7731_(pos, Blocks.f_50050_.m_49966_(), 3);
                    }
                }
            }
        }
        ServerPlayer player = new ServerPlayer(level, new Vec3(0.5, 65.6, -2.5));
        player.setLook(new Vec3(0, -1.1, 3));
        server.m_6846_().addPlayer(player);
        ItemStack axe = ModItems.XIA_AXE_IRON.get().m_7968_();
        player.setMainHandItem(axe);
        System.out.println("Breaking the lowest log of an oak with " + axe.m_41720_());
        player.f_8941_.m_9280_(base);
        int ticks = 0;
        // The loop ends on the first tick that changes nothing, and that tick is not counted. If
        // every tick changed a block, the loop would never end. Example: two ticks that change
        // blocks followed by one that changes none prints 2.
        for (Map<String, Integer> before = standing(level, base); ; ticks++) {
            server.tick();
            Map<String, Integer> after = standing(level, base);
            if (after.equals(before)) break;
            before = after;
        }
        System.out.println("Felled over " + ticks + " ticks. Standing: " + standing(level, base));
        Map<String, Integer> drops = new TreeMap<>();
        // Entities holding the same item are merged under the item's string name by adding their
        // m_41613_ values, and the TreeMap prints the names sorted.
        level.itemEntities().forEach(entity ->
                drops.merge(entity.m_32055_().m_41720_().toString(), entity.m_32055_().m_41613_(), Integer::sum));
        System.out.println("Drops on the ground: " + drops);
        System.out.println("Axe damage: " + axe.getDamageValue() + " of " + axe.m_41720_().getMaxDamage());
    }

    /**
     * Counts every position from -3 to 3 in x and z and from -1 to 7 in y around base whose state
     * fails m_60795_, keyed by block name. This box covers the dirt below the column and the whole
     * canopy. The sorted TreeMap keeps the printed output and the equals comparison in the tick
     * loop independent of scan order.
     */
    private static Map<String, Integer> standing(ServerLevel level, BlockPos base) {
        Map<String, Integer> blocks = new TreeMap<>();
        for (int x = -3; x <= 3; x++) {
            for (int y = -1; y <= 7; y++) {
                for (int z = -3; z <= 3; z++) {
                    var state = level.m_8055_(base.m_7918_(x, y, z));
                    if (!state.m_60795_()) blocks.merge(state.m_60734_().toString(), 1, Integer::sum);
                }
            }
        }
        return blocks;
    }
}
