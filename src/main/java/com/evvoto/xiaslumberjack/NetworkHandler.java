/*
 * Owns the mod's single network channel. It registers three message types with fixed ids and
 * directions and offers send helpers: two client-to-server toggles and one server-to-client config
 * push. register must run before any send helper is used, and both ends must register the same ids
 * for packets to decode.
 */
package com.evvoto.xiaslumberjack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Client and server must hold exactly this string. Both predicates reject any other value, so
     * changing it cuts off peers that still use the old value.
     */
    private static final String PROTOCOL_VERSION = "3";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("xias_lumberjack", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version));

    private NetworkHandler() {}

    public static void register() {
        // Ids 0, 1 and 2 are the wire discriminators; reusing or reordering them makes one side
        // decode a packet as the wrong type.
        CHANNEL.messageBuilder(ManualOverridePacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ManualOverridePacket::encode)
                .decoder(ManualOverridePacket::decode)
                .consumerMainThread(ManualOverridePacket::handle)
                .add();

        CHANNEL.messageBuilder(ConfigSyncPacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ConfigSyncPacket::encode)
                .decoder(ConfigSyncPacket::decode)
                .consumerMainThread(ConfigSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(SingleBlockPacket.class, 2, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SingleBlockPacket::encode)
                .decoder(SingleBlockPacket::decode)
                .consumerMainThread(SingleBlockPacket::handle)
                .add();
    }

    public static void sendManualOverride(boolean active) {
        CHANNEL.sendToServer(new ManualOverridePacket(active));
    }

    public static void sendSingleBlock(boolean active) {
        CHANNEL.sendToServer(new SingleBlockPacket(active));
    }

    public static void sendConfig(ServerPlayer player) {
        // Sends the snapshot from ConfigSyncPacket.current() to this one player only;
        // ManualOverrideManager calls it on login.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), ConfigSyncPacket.current());
    }
}
