/*
 * Drives the client side of the mod on top of HostTest's server and world. Key presses go into
 * InputConstants.PRESSED and are followed by one Minecraft tick, action-bar text is read from
 * minecraft.f_91074_.messages, and preview outlines are collected by posting a
 * RenderLevelStageEvent and reading the boxes the buffer recorded. The tests cover both key
 * mappings and the server state they drive, repeating HUD messages, config sync on login and
 * reload, the preview and the cases that hide it, the enchantment tooltip, and packet encoding and
 * handling.
 */
package com.evvoto.xiaslumberjack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.evvoto.xiaslumberjack.client.ClientKeyMappings;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    private final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * PRESSED is a static set shared by all tests, and the key state is read during the tick, so a
     * test that leaves a key down carries it into later calls.
     */
    private void press(int key, boolean down) {
        if (down) InputConstants.PRESSED.add(key);
        else InputConstants.PRESSED.remove(key);
        minecraft.tick();
    }

    private List<String> hud() { return minecraft.f_91074_.messages.stream().map(Component::getString).toList(); }

    /**
     * The list is cleared before the event is posted, so it holds only this render's boxes. It is
     * the buffer's live list, though, so the next render call clears any list an earlier call
     * returned.
     */
    private List<VertexConsumer.Box> render(RenderLevelStageEvent.Stage stage) {
        List<VertexConsumer.Box> drawn = minecraft.m_91269_().m_110104_().drawn;
        drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(new Vec3(0.5, 65.6, -2.5))));
        return drawn;
    }

    @Test
    void bothKeysAreRegisteredOnLeftAltAndLeftShift() {
        // The list comparison also checks registration order: MANUAL_OVERRIDE comes before
        // SINGLE_BLOCK.
        assertEquals(List.of(ClientKeyMappings.MANUAL_OVERRIDE, ClientKeyMappings.SINGLE_BLOCK), minecraft.keyMappings);
        assertEquals("key.keyboard.left.alt", ClientKeyMappings.MANUAL_OVERRIDE.m_90863_().getString());
        assertEquals("key.keyboard.left.shift", ClientKeyMappings.SINGLE_BLOCK.m_90863_().getString());
    }

    @Test
    void holdingManualOverrideLetsTheServerFellARefusedStructure() {
        logWall();
        hold();
        // With 342 held, breaking BASE of the wall fells every Blocks.f_49999_ within one tick;
        // after release, the same wall keeps 14, as when it is refused.
        press(342, true);
        breakBlock(BASE);
        tick(1);
        assertEquals(0, count(Blocks.f_49999_));

        press(342, false);
        logWall();
        breakBlock(BASE);
        tick(1);
        assertEquals(14, count(Blocks.f_49999_));

        // A press made while ALLOW_MANUAL_OVERRIDE is false does not turn on later when the option
        // comes back on. Only a fresh release and press activates it, and removing the player
        // clears the state.
        config(LumberjackConfig.ALLOW_MANUAL_OVERRIDE, false);
        press(342, true);
        config(LumberjackConfig.ALLOW_MANUAL_OVERRIDE, true);
        assertFalse(ManualOverrideManager.isActive(player));
        press(342, false);
        press(342, true);
        assertTrue(ManualOverrideManager.isActive(player));
        server.m_6846_().removePlayer(player);
        assertFalse(ManualOverrideManager.isActive(player));
    }

    @Test
    void holdingSingleBlockBreaksOnlyTheBlockHit() {
        oak(BASE, 5);
        hold();
        // With 340 held, only the block hit breaks and 4 of the 5 remain after two ticks; once
        // released, breaking the next block up fells the rest.
        press(340, true);
        breakBlock(BASE);
        tick(2);
        assertEquals(4, count(Blocks.f_49999_));

        press(340, false);
        breakBlock(BASE.m_6630_(1));
        tick(2);
        assertEquals(0, count(Blocks.f_49999_));

        press(340, true);
        assertTrue(SingleBlockManager.isActive(player));
        server.m_6846_().removePlayer(player);
        assertFalse(SingleBlockManager.isActive(player));
    }

    @Test
    void theActionBarShowsHeldKeysAtOnceOnChangeAndEveryTwentyTicks() {
        // Before hold() is called, pressing 342 shows nothing on the action bar.
        press(342, true);
        assertEquals(List.of(), hud());
        hold();
        press(342, false);
        // Re-pressing after hold() shows the message at once, without waiting for the 20-tick
        // repeat.
        press(342, true);
        assertEquals(List.of("hud.xias_lumberjack.manual_override_active[key.keyboard.left.alt]"), hud());
        // Nineteen further ticks add no message, and the twentieth adds the second one, so the
        // repeat period is 20 ticks.
        for (int i = 0; i < 19; i++) minecraft.tick();
        assertEquals(1, hud().size());
        minecraft.tick();
        assertEquals(2, hud().size());
        // Each key change posts at once: both keys down gives both_active with shift listed first,
        // and releasing 342 leaves single_block_active. subList(2, 4) skips the two earlier
        // messages.
        press(340, true);
        press(342, false);
        assertEquals(List.of("hud.xias_lumberjack.both_active[key.keyboard.left.shift, key.keyboard.left.alt]",
                "hud.xias_lumberjack.single_block_active[key.keyboard.left.shift]"), hud().subList(2, 4));
    }

    @Test
    void clientsGetTheServerConfigOnLoginAndOnReload() {
        config(LumberjackConfig.MAX_BLOCKS, 100);
        config(LumberjackConfig.ALLOW_DIAGONAL_CONNECTIONS, false);
        config(LumberjackConfig.DETECTION_STRICTNESS, LumberjackConfig.DetectionStrictness.STRICT);
        // The config is set before the second player connects, so the values checked below can
        // only have come from the login sync.
        ServerPlayer other = new ServerPlayer(level, new Vec3(0, 70, 0));
        minecraft.connect(other);
        server.m_6846_().addPlayer(other);
        assertEquals(100, SyncedLumberjackConfig.maxBlocks());
        assertFalse(SyncedLumberjackConfig.diagonals());
        assertEquals(LumberjackConfig.DetectionStrictness.STRICT, SyncedLumberjackConfig.strictness());

        // Changing the server value alone does not resend it; only ModLoader.reloadConfigs pushes
        // 50 to clients.
        config(LumberjackConfig.MAX_BLOCKS, 50);
        assertEquals(100, SyncedLumberjackConfig.maxBlocks());
        ModLoader.reloadConfigs();
        assertEquals(50, SyncedLumberjackConfig.maxBlocks());
    }

    @Test
    void thePreviewOutlinesThePlanAndHidesWhenItCannotFell() {
        oak(BASE, 5);
        hold();
        minecraft.f_91077_ = player.m_19907_(5.0D, 0.0F, false);
        minecraft.tick();
        List<VertexConsumer.Box> boxes = render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        // 62 boxes are one per block of oak(BASE, 5): the 5 Blocks.f_49999_ and 57 Blocks.f_50050_
        // that FellingTest counts for the same tree. Red 0.15 marks a plan that can fell. Nothing
        // is drawn at the AFTER_SKY stage.
        assertEquals(62, boxes.size());
        assertEquals(0.15F, boxes.get(0).red());
        assertEquals(-0.51D, boxes.get(0).box().minX(), 1e-9);
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_SKY));

        // With MAX_BLOCKS at 10 after a reload, the preview shows only 10 boxes, and red 1.0 marks
        // the capped plan.
        config(LumberjackConfig.MAX_BLOCKS, 10);
        ModLoader.reloadConfigs();
        minecraft.tick();
        minecraft.tick();
        boxes = render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        assertEquals(10, boxes.size());
        assertEquals(1.0F, boxes.get(0).red());

        // Each following case empties the preview: holding 340, SHOW_PREVIEW off, a main-hand
        // Items.f_42574_, a hit at two blocks below BASE, and a refused log wall.
        press(340, true);
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
        press(340, false);
        config(LumberjackClientConfig.SHOW_PREVIEW, false);
        minecraft.tick();
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
        config(LumberjackClientConfig.SHOW_PREVIEW, true);
        player.setMainHandItem(new ItemStack(Items.f_42574_));
        minecraft.tick();
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
        hold();
        minecraft.f_91077_ = new BlockHitResult(Vec3.m_82512_(BASE.m_6630_(-2)), Direction.UP, BASE.m_6630_(-2), false);
        minecraft.tick();
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
        logWall();
        minecraft.f_91077_ = new BlockHitResult(Vec3.m_82512_(BASE), Direction.NORTH, BASE, false);
        minecraft.tick();
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
    }

    @Test
    void lumberjackTooltipsSayHoldShiftThenDescribeEachEnchantmentInOrder() {
        ItemStack axe = ModItems.XIA_AXE_WOOD.get().m_7968_();
        axe.enchant(ModEnchantments.FELLING.get(), 1);
        axe.enchant(ModEnchantments.STRIPPING.get(), 1);
        // Without the shift code 344 in PRESSED, a lumberjack-enchanted axe gets a blank line plus
        // the hold_shift hint.
        assertEquals(List.of("", "tooltip.xias_lumberjack.hold_shift"), tooltip(axe));
        // No tick follows, so the tooltip listener must read PRESSED directly. Stripping is listed
        // before felling even though felling was applied first.
        InputConstants.PRESSED.add(344);
        assertEquals(List.of("", "enchantment.xias_lumberjack.stripping.description",
                "enchantment.xias_lumberjack.felling.description"), tooltip(axe));
        ItemStack fortune = ModItems.XIA_AXE_WOOD.get().m_7968_();
        // An axe whose only enchantment is Enchantments.f_44987_ gets no added lines at all.
        fortune.enchant(Enchantments.f_44987_, 1);
        assertEquals(List.of(), tooltip(fortune));
    }

    /**
     * Posts a tooltip event with an empty list and returns, as plain strings, the lines that
     * listeners appended.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void packetsSurviveEncodingAndOnesWithoutASenderAreStillHandled() {
        ConfigSyncPacket sync = new ConfigSyncPacket(300, false, true, false, LumberjackConfig.DetectionStrictness.LENIENT, false);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // ConfigSyncPacket equality after the round trip relies on its equals comparing all six
        // fields. The two packets written next into the same buffer are read back in write order.
        ConfigSyncPacket.encode(sync, buffer);
        assertEquals(sync, ConfigSyncPacket.decode(buffer));
        ManualOverridePacket.encode(new ManualOverridePacket(true), buffer);
        SingleBlockPacket.encode(new SingleBlockPacket(true), buffer);
        ManualOverridePacket manual = ManualOverridePacket.decode(buffer);
        SingleBlockPacket single = SingleBlockPacket.decode(buffer);
        assertTrue(manual.active() && single.active());

        // A Context built with null has no sender, yet both handlers must still mark the packet as
        // handled.
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        ManualOverridePacket.handle(manual, () -> context);
        assertTrue(context.getPacketHandled());
        NetworkEvent.Context singleContext = new NetworkEvent.Context(null);
        SingleBlockPacket.handle(single, () -> singleContext);
        assertTrue(singleContext.getPacketHandled());
    }
}
