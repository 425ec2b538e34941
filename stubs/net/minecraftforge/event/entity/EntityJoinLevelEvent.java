// Stand-in for Forge's EntityJoinLevelEvent: posted before an entity is added; a canceled one is not.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class EntityJoinLevelEvent extends Event {
    private final Entity entity;

    public EntityJoinLevelEvent(Entity entity, Level level) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
