// Stand-in for Minecraft's client (1.20.1, SRG names): one instance, which the host connects to a player
// and ticks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** hitResult: the crosshair target, which the host sets. */
    public HitResult f_91077_;
    /** screen: the open menu, or null */
    public Screen f_91080_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private ClientPacketListener connection;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** getConnection: null when not connected. */
    public ClientPacketListener m_91403_() { return connection; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }

    public void connect(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.m_284548_());
        f_91074_ = new LocalPlayer(f_91073_, player);
        connection = new ClientPacketListener(player);
    }

    public void disconnect() {
        f_91074_ = null;
        f_91073_ = null;
        f_91077_ = null;
        connection = null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.tickTime();
            f_91074_.f_19797_++;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
