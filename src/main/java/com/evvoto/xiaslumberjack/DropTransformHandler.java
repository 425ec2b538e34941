/*
 * Reacts to item entities joining the world, using per-thread state that other code sets up. run
 * wraps an action so that drops spawned during it are either cancelled or reported to an observer.
 * armOrigin instead marks one position so that the first nearby drop outside any session has its
 * item replaced, until the current server tick ends.
 */
package com.evvoto.xiaslumberjack;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DropTransformHandler {
    /**
     * Holds the session for this thread while run is executing, and is empty otherwise.
     */
    private static final ThreadLocal<Session> ACTIVE = new ThreadLocal<>();
    private static final ThreadLocal<OriginTransform> ORIGIN = new ThreadLocal<>();

    private DropTransformHandler() {
    }

    /**
     * Sessions nest: the previous one is restored in finally, even if action throws, and the slot
     * is removed when there was none before.
     */
    public static boolean run(boolean suppress, Consumer<ItemEntity> observer, BooleanSupplier action) {
        Session previous = ACTIVE.get();
        ACTIVE.set(new Session(suppress, observer));
        try {
            return action.getAsBoolean();
        } finally {
            if (previous == null) {
                ACTIVE.remove();
            } else {
                ACTIVE.set(previous);
            }
        }
    }

    public static void armOrigin(BlockPos pos, ItemStack replacement) {
        if (!replacement.m_41619_()) {
            ORIGIN.set(new OriginTransform(pos.m_7949_(), replacement.m_41777_()));
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            Session session = ACTIVE.get();
            // While a session is active, drops never reach the origin transform below.
            if (session != null) {
                if (!session.suppress && session.observer != null) {
                    session.observer.accept(itemEntity);
                }
                // Suppression cancels the spawn, so the observer only sees entities that really
                // join.
                if (session.suppress) {
                    event.setCanceled(true);
                }
                return;
            }

            OriginTransform origin = ORIGIN.get();
            // used makes the swap happen once per arming: if two drops land within 1 of pos, only
            // the first to join is changed.
            if (origin != null && !origin.used && itemEntity.m_20183_().m_123333_(origin.pos) <= 1) {
                itemEntity.m_32045_(origin.replacement.m_41777_());
                origin.used = true;
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Clearing at the end of each tick stops an origin that matched no drop from swapping
            // a drop in a later tick.
            ORIGIN.remove();
        }
    }

    private record Session(boolean suppress, Consumer<ItemEntity> observer) {
    }

    private static final class OriginTransform {
        private final BlockPos pos;
        private final ItemStack replacement;
        private boolean used;

        private OriginTransform(BlockPos pos, ItemStack replacement) {
            this.pos = pos;
            this.replacement = replacement;
        }
    }
}
