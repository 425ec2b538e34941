// Stand-in for Minecraft's Player (1.20.1, SRG names): keeps the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    /** Every message shown to the player; action-bar ones are the host's to read. */
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, Vec3 position) { super(level, position); }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
