// Stand-in for Minecraft's Entity (1.20.1, SRG names): a position in a level, a look and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    /** A player stands at its eye position here. */
    private final Vec3 position;
    private Vec3 look = new Vec3(0, 0, 1);
    private boolean removed;
    /** tickCount */
    public int f_19797_;

    protected Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() { return level; }

    public void setLook(Vec3 look) { this.look = look.normalize(); }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** getLookAngle */
    public Vec3 m_20154_() { return look; }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.containing(position); }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    /** discard */
    public void m_146870_() { removed = true; }

    /** pick: walks the look up to the distance; the first non-air block and the face entered, or a miss. */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        BlockPos previous = m_20183_();
        for (double step = 0; step <= distance; step += 0.01D) {
            Vec3 point = position.add(look.scale(step));
            BlockPos pos = BlockPos.containing(point);
            if (pos.equals(previous)) continue;
            if (!level.m_8055_(pos).m_60795_()) {
                return new BlockHitResult(point, Direction.m_122366_(previous.m_123341_() - pos.m_123341_(),
                        previous.m_123342_() - pos.m_123342_(), previous.m_123343_() - pos.m_123343_()), pos, false);
            }
            previous = pos;
        }
        return new HitResult();
    }
}
