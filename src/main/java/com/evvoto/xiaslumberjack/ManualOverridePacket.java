/*
 * Carries a single boolean from client to server and on receipt hands it to
 * ManualOverrideManager.setActive for the sending player.
 */
package com.evvoto.xiaslumberjack;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ManualOverridePacket(boolean active) {
    public static void encode(ManualOverridePacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.active);
    }

    public static ManualOverridePacket decode(FriendlyByteBuf buffer) {
        return new ManualOverridePacket(buffer.readBoolean());
    }

    public static void handle(ManualOverridePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        // The sender is null when no server-side player sent the packet. The value is then
        // ignored, but the packet is still marked handled.
        if (player != null) {
            ManualOverrideManager.setActive(player, packet.active);
        }
        context.setPacketHandled(true);
    }
}
