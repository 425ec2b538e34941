// Stand-in for Forge's event bus: one small class that calls each listener whose parameter type accepts the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener<T>(Class<T> type, Consumer<T> action) {
        void accept(Object event) {
            if (type.isInstance(event)) action.accept(type.cast(event));
        }
    }

    private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

    /** Takes each static @SubscribeEvent method of the class that has one parameter. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            // Methods with other parameter counts are skipped silently, whereas Forge rejects them
            // with an exception.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                addListener(method.getParameterTypes()[0], event -> invoke(method, event));
            }
        }
    }

    public <T> void addListener(Class<T> type, Consumer<T> action) {
        listeners.add(new Listener<>(type, action));
    }

    /** Returns whether the event was canceled. */
    public boolean post(Event event) {
        // Every listener runs in registration order, even after one cancels, whereas Forge orders
        // listeners by priority and passes canceled events only to those marked receiveCanceled.
        for (Listener<?> listener : listeners) listener.accept(event);
        return event.isCanceled();
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) throw runtime;
            if (e.getCause() instanceof Error error) throw error;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
