/*
 * Carries a snapshot of the six server-side Lumberjack options to clients. current reads the live
 * config values. encode and decode write and read them in one fixed field order. handle passes the
 * decoded packet to SyncedLumberjackConfig.apply through the network context's work queue.
 */
package com.evvoto.xiaslumberjack;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ConfigSyncPacket(
    int maxBlocks,
    boolean diagonals,
    boolean leavesCriterion,
    boolean smartDetection,
    LumberjackConfig.DetectionStrictness strictness,
    boolean manualOverride
) {
    public static ConfigSyncPacket current() {
        return new ConfigSyncPacket(
            LumberjackConfig.MAX_BLOCKS.get(),
            LumberjackConfig.ALLOW_DIAGONAL_CONNECTIONS.get(),
            LumberjackConfig.USE_LEAVES_CRITERION.get(),
            LumberjackConfig.SMART_TREE_DETECTION.get(),
            LumberjackConfig.DETECTION_STRICTNESS.get(),
            LumberjackConfig.ALLOW_MANUAL_OVERRIDE.get()
        );
    }

    /**
     * The write order here must match decode exactly, since swapping or inserting a write shifts
     * every later read onto the wrong field.
     */
    public static void encode(ConfigSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.maxBlocks);
        buffer.writeBoolean(packet.diagonals);
        buffer.writeBoolean(packet.leavesCriterion);
        buffer.writeBoolean(packet.smartDetection);
        buffer.m_130068_(packet.strictness);
        buffer.writeBoolean(packet.manualOverride);
    }

    /**
     * Arguments are read in the record's component order, which mirrors encode.
     */
    public static ConfigSyncPacket decode(FriendlyByteBuf buffer) {
        return new ConfigSyncPacket(
            buffer.m_130242_(),
            buffer.readBoolean(),
            buffer.readBoolean(),
            buffer.readBoolean(),
            buffer.m_130066_(LumberjackConfig.DetectionStrictness.class),
            buffer.readBoolean()
        );
    }

    public static void handle(ConfigSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // apply is queued with enqueueWork rather than called directly. The packet is then marked
        // handled at once, without waiting for the queued work to run.
        context.enqueueWork(() -> SyncedLumberjackConfig.apply(packet));
        context.setPacketHandled(true);
    }
}
