// Stand-in for Minecraft's EquipmentSlot (1.20.1): the slots an enchantment works from.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND }
