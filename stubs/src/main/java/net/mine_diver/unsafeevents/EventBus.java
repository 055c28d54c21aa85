package net.mine_diver.unsafeevents;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mine_diver.unsafeevents.listener.EventListener;

/** Stand-in for UnsafeEvents' event bus: calls each registered listener whose parameter the posted event fits. */
public final class EventBus {
    private final List<Map.Entry<Class<?>, MethodHandle>> listeners = new ArrayList<>();

    public void register(Class<?> type, MethodHandles.Lookup lookup) throws IllegalAccessException {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventListener.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                listeners.add(Map.entry(method.getParameterTypes()[0], lookup.unreflect(method)));
            }
        }
    }

    /**
     * Listeners run in the order they were registered, with no priorities, unlike UnsafeEvents,
     * whose listeners can set a priority that orders them.
     */
    public void post(Object event) {
        for (Map.Entry<Class<?>, MethodHandle> listener : listeners) {
            if (!listener.getKey().isInstance(event)) continue;
            try {
                listener.getValue().invoke(event);
            } catch (Throwable e) {
                throw new IllegalStateException("Listener failed on " + event.getClass().getSimpleName(), e);
            }
        }
    }
}
