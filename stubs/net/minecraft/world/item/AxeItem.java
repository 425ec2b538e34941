// Stand-in for Minecraft's AxeItem (1.20.1, SRG names): a tiered tool whose uses are its durability.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    private final Tier tier;

    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.durability(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier getTier() { return tier; }

    /** mineBlock: each broken block costs the axe one point of durability. */
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        stack.hurt(1);
        return true;
    }
}
