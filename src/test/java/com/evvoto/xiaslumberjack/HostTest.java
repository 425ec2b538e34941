package com.evvoto.xiaslumberjack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Plays the host: the mod loaded once, a new server, world and player for each test. */
abstract class HostTest {
    static final BlockPos BASE = new BlockPos(0, 64, 0);
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;
    private final List<Runnable> restore = new ArrayList<>();

    @BeforeEach
    void startServer() {
        ModLoader.load(XiasLumberjack.class);
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(level, new Vec3(0.5, 65.6, -2.5));
        player.setLook(new Vec3(0, -1.1, 3));
        Minecraft.m_91087_().connect(player);
        server.m_6846_().addPlayer(player);
    }

    @AfterEach
    void restoreHost() {
        restore.forEach(Runnable::run);
        InputConstants.PRESSED.clear();
        Minecraft.m_91087_().disconnect();
        Minecraft.m_91087_().tick();
    }

    <T> void config(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        T previous = value.get();
        restore.add(0, () -> value.set(previous));
        value.set(setting);
    }

    void set(BlockPos pos, Block block) { level.m_7731_(pos, block.m_49966_(), 3); }

    /** A natural oak on dirt: a trunk of logs from base, a crown of leaves around its top. */
    void oak(BlockPos base, int height) {
        set(base.m_6630_(-1), Blocks.DIRT);
        for (int y = 0; y < height; y++) set(base.m_6630_(y), Blocks.f_49999_);
        for (int y = height - 3; y <= height; y++) {
            int radius = y < height - 1 ? 2 : 1;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60795_() && (radius == 1 || Math.abs(x) + Math.abs(z) < 4)) {
                        set(pos, Blocks.f_50050_);
                    }
                }
            }
        }
    }

    /** A wall of sideways logs, 5 wide and 3 high, with no leaves: not a tree. */
    void logWall() {
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y < 3; y++) {
                level.m_7731_(BASE.m_7918_(x, y, 0),
                        Blocks.f_49999_.m_49966_().setValue(BlockStateProperties.f_61365_, Direction.Axis.X), 3);
            }
        }
    }

    /** Puts a new iron Xia axe with these enchantments in the player's main hand. */
    @SafeVarargs
    final ItemStack hold(RegistryObject<Enchantment>... enchantments) {
        ItemStack axe = ModItems.XIA_AXE_IRON.get().m_7968_();
        for (RegistryObject<Enchantment> enchantment : enchantments) axe.enchant(enchantment.get(), 1);
        player.setMainHandItem(axe);
        return axe;
    }

    boolean breakBlock(BlockPos pos) { return player.f_8941_.m_9280_(pos); }

    void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    /** How many of the block stand within 6 blocks across and 16 up of BASE. */
    int count(Block block) {
        int count = 0;
        for (int x = -6; x <= 6; x++) {
            for (int y = -4; y <= 16; y++) {
                for (int z = -6; z <= 6; z++) {
                    if (level.m_8055_(BASE.m_7918_(x, y, z)).m_60734_() == block) count++;
                }
            }
        }
        return count;
    }

    /** The stacks on the ground, item id to total count. */
    Map<String, Integer> drops() {
        Map<String, Integer> drops = new TreeMap<>();
        level.itemEntities().forEach(entity ->
                drops.merge(entity.m_32055_().m_41720_().toString(), entity.m_32055_().m_41613_(), Integer::sum));
        return drops;
    }
}
