// Stand-in for Minecraft's LivingEntity (1.20.1, SRG names): an entity with a main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.f_41583_;

    protected LivingEntity(Level level, Vec3 position) { super(level, position); }

    /** getMainHandItem: the same instance until the host changes it. */
    public ItemStack m_21205_() { return mainHand; }

    public void setMainHandItem(ItemStack stack) { mainHand = stack; }
}
