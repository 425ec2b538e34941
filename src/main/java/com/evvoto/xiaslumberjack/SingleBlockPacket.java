/*
 * Client-to-server message carrying one boolean that sets or clears single-block mode for its
 * sender through SingleBlockManager.
 */
package com.evvoto.xiaslumberjack;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SingleBlockPacket(boolean active) {
    public static void encode(SingleBlockPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.active);
    }

    public static SingleBlockPacket decode(FriendlyByteBuf buffer) {
        return new SingleBlockPacket(buffer.readBoolean());
    }

    public static void handle(SingleBlockPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        // A null sender means no server-side player sent it. The value is dropped, but the packet
        // is still marked handled.
        if (player != null) SingleBlockManager.setActive(player, packet.active);
        context.setPacketHandled(true);
    }
}
