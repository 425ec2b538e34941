// Stand-in for Minecraft's ServerLevel (1.20.1, SRG names): the overworld of one server, with its item
// entities and recipe manager.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(null, false);
        this.server = server;
    }

    /** Adds the entity unless a listener cancels its EntityJoinLevelEvent. */
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return entities.add(entity);
    }

    /** The item entities still in the world. */
    public List<ItemEntity> itemEntities() {
        return entities.stream().filter(Entity::m_6084_)
                .filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() { return recipes; }

    /** registryAccess */
    public RegistryAccess m_9598_() { return registryAccess; }

    /** dimension */
    public ResourceLocation m_46472_() { return new ResourceLocation("minecraft", "overworld"); }

    /** getServer */
    public MinecraftServer m_7654_() { return server; }
}
