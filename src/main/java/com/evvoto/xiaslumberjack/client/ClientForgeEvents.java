/*
 * Keeps client key state, a status message and a block preview in step for a player holding a
 * XiaAxeItem, all driven by static fields that persist between events. On each END-phase client
 * tick, the states of two key mappings are compared with the values last sent, and only changes go
 * to the server through NetworkHandler. While either key is active, a status message is pushed at
 * a throttled rate. A LumberjackOperation is also planned for the targeted block and cached. The
 * render handler only reads that cache and draws each listed block as a line box after translucent
 * blocks.
 */
package com.evvoto.xiaslumberjack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evvoto.xiaslumberjack.LumberjackClientConfig;
import com.evvoto.xiaslumberjack.LumberjackOperation;
import com.evvoto.xiaslumberjack.LumberjackPlanner;
import com.evvoto.xiaslumberjack.NetworkHandler;
import com.evvoto.xiaslumberjack.SyncedLumberjackConfig;
import com.evvoto.xiaslumberjack.XiaAxeItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientForgeEvents {
    /**
     * Key values last sent to the server, so a packet goes out only when the live value differs.
     */
    private static boolean lastSentManualOverride;
    private static boolean lastSentSingleBlock;
    /**
     * Cached plan drawn by onRenderLevel; null means nothing is drawn.
     */
    private static LumberjackOperation preview;
    private static BlockPos previewOrigin;
    /**
     * Starting at -1000 makes the first elapsed-tick checks pass at once, e.g. tick 0 minus -1000
     * is 1000, well over the 20 and 2 tick limits.
     */
    private static long lastPreviewTick = -1000L;
    private static long lastHudTick = -1000L;

    private ClientForgeEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Both flags read false whenever f_91074_ is null or f_91080_ is set, whatever the key
        // state.
        boolean manualOverride = minecraft.f_91074_ != null && minecraft.f_91080_ == null && ClientKeyMappings.MANUAL_OVERRIDE.m_90857_();
        boolean singleBlock = minecraft.f_91074_ != null && minecraft.f_91080_ == null && ClientKeyMappings.SINGLE_BLOCK.m_90857_();

        boolean manualOverrideChanged = manualOverride != lastSentManualOverride;
        boolean singleBlockChanged = singleBlock != lastSentSingleBlock;

        // If m_91403_ is null the stored value is left alone, so the change is still seen and sent
        // on a later tick.
        if (manualOverrideChanged && minecraft.m_91403_() != null) {
            NetworkHandler.sendManualOverride(manualOverride);
            lastSentManualOverride = manualOverride;
        } else if (minecraft.f_91074_ == null) {
            lastSentManualOverride = false;
        }

        if (singleBlockChanged && minecraft.m_91403_() != null) {
            NetworkHandler.sendSingleBlock(singleBlock);
            lastSentSingleBlock = singleBlock;
        } else if (minecraft.f_91074_ == null) {
            lastSentSingleBlock = false;
        }

        if (minecraft.f_91074_ != null && minecraft.f_91080_ == null && minecraft.f_91074_.m_21205_().m_41720_() instanceof XiaAxeItem) {
            if (manualOverride || singleBlock) {
                long gameTick = minecraft.f_91074_.f_19797_;
                // The message is repeated at most every 20 ticks unless a flag flipped this tick,
                // e.g. lastHudTick 100 skips at tick 115 and resends at 120.
                if (gameTick - lastHudTick >= 20L || manualOverrideChanged || singleBlockChanged) {
                    // When both keys are active, one combined message is used, with the
                    // single-block key passed before the manual-override key.
                    Component component = manualOverride && singleBlock
                        ? Component.m_237110_("hud.xias_lumberjack.both_active",
                            ClientKeyMappings.SINGLE_BLOCK.m_90863_(),
                            ClientKeyMappings.MANUAL_OVERRIDE.m_90863_())
                        : singleBlock
                            ? Component.m_237110_("hud.xias_lumberjack.single_block_active",
                                ClientKeyMappings.SINGLE_BLOCK.m_90863_())
                            : Component.m_237110_("hud.xias_lumberjack.manual_override_active",
                                ClientKeyMappings.MANUAL_OVERRIDE.m_90863_());
                    minecraft.f_91074_.m_5661_(component, true);
                    lastHudTick = gameTick;
                }
            }
        }

        // With no f_91073_ or f_91074_, the cache is cleared so nothing stale is drawn.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            preview = null;
            previewOrigin = null;
            return;
        }

        // Holding the single-block key, a non-axe item, a non-block hit, or m_60795_ being true
        // for the targeted state all clear the preview.
        if (!LumberjackClientConfig.SHOW_PREVIEW.get()
            || singleBlock
            || !(minecraft.f_91074_.m_21205_().m_41720_() instanceof XiaAxeItem)
            || !(minecraft.f_91077_ instanceof BlockHitResult hitResult)
            || minecraft.f_91073_.m_8055_(hitResult.m_82425_()).m_60795_()) {
            preview = null;
            previewOrigin = null;
            return;
        }

        // Re-plan when the target changes, otherwise at most every 2 ticks
        long gameTime = minecraft.f_91073_.m_46467_();
        if (!hitResult.m_82425_().equals(previewOrigin) || gameTime - lastPreviewTick >= 2L) {
            ItemStack tool = minecraft.f_91074_.m_21205_();
            preview = LumberjackPlanner.plan(minecraft.f_91073_,
                hitResult.m_82425_(),
                hitResult.m_82434_(),
                tool,
                SyncedLumberjackConfig.manualOverride() && ClientKeyMappings.MANUAL_OVERRIDE.m_90857_());
            // A rejected plan is dropped, but the origin and tick below are still updated, so a
            // rejected target is re-planned every 2 ticks rather than every tick.
            if (!preview.accepted()) {
                preview = null;
            }
            previewOrigin = hitResult.m_82425_().m_7949_();
            lastPreviewTick = gameTime;
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Only the AFTER_TRANSLUCENT_BLOCKS stage draws, and only when the cached plan has blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || preview == null || preview.blocks().isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        PoseStack poseStack = event.getPoseStack();
        Vec3 camera = event.getCamera().m_90583_();
        // Truncated plans draw as (1.0, 0.7, 0.2) and full ones as (0.15, 0.95, 0.2), both at
        // alpha 1.
        float red = preview.truncated() ? 1.0F : 0.15F;
        float green = preview.truncated() ? 0.7F : 0.95F;

        for (BlockPos blockPos : preview.blocks()) {
            // The cached plan can be up to 2 ticks old, so each block is checked again every frame
            // and skipped once m_60795_ is true for it.
            if (minecraft.f_91073_ == null || minecraft.f_91073_.m_8055_(blockPos).m_60795_()) {
                continue;
            }

            // The box is grown by 0.01 on each side and shifted by the negative camera position.
            // For example, block (10,64,5) with the camera at (8.5,65,5) spans (1.49,-1.01,-0.01)
            // to (2.51,0.01,1.01).
            AABB box = new AABB(blockPos).m_82400_(0.01D).m_82386_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
            LevelRenderer.m_109646_(poseStack, lines, box, red, green, 0.2F, 1.0F);
        }

        // This is called once after the loop, for the same render type that supplied the line
        // consumer.
        buffers.m_109912_(RenderType.m_110504_());
    }
}
