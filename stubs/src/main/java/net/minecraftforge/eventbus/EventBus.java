// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: dispatches events to listeners by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, boolean receiveCancelled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        Class<?> cls = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
            if (!Modifier.isStatic(m.getModifiers()) && target instanceof Class<?>) continue;
            m.setAccessible(true);
            Object self = Modifier.isStatic(m.getModifiers()) ? null : target;
            // The annotation's priority and receiveCanceled are ignored here; Forge honours both.
            listeners.add(new Listener(m.getParameterTypes()[0], false, event -> {
                try {
                    m.invoke(self, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> listener) {
        // Priority is ignored, so listeners run in registration order; Forge runs them from
        // HIGHEST to LOWEST priority.
        listeners.add(new Listener(eventType, receiveCancelled, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type.isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCancelled) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
