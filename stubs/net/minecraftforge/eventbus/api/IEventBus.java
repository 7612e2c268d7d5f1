// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type,
                                       Consumer<T> listener);

    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Object target);

    boolean post(Event event);

    static IEventBus create() { return new Bus(); }

    /** The stand-in bus: listeners by event class and priority, called in that order. */
    final class Bus implements IEventBus {
        private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type,
                                Consumer<Event> action) {}

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type,
                                                  Consumer<T> listener) {
            listeners.add(new Listener(priority, receiveCanceled, type, e -> listener.accept((T) e)));
            listeners.sort(Comparator.comparing(Listener::priority));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void register(Object target) {
            // Only a Class is accepted, for its static methods; Forge also takes an object and
            // subscribes its instance methods.
            for (Method m : ((Class<?>) target).getDeclaredMethods()) {
                SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
                // Unfit methods are skipped without error; Forge throws for a @SubscribeEvent
                // method whose parameters are wrong.
                if (s == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
                m.setAccessible(true);
                addListener(s.priority(), s.receiveCanceled(), (Class<Event>) m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(null, e);
                    } catch (InvocationTargetException ex) {
                        if (ex.getCause() instanceof RuntimeException r) throw r;
                        throw new IllegalStateException(ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                });
            }
        }

        @Override
        public boolean post(Event event) {
            for (Listener l : List.copyOf(listeners)) {
                if (l.type().isInstance(event) && (!event.isCanceled() || l.receiveCanceled())) {
                    l.action().accept(event);
                }
            }
            return event.isCanceled();
        }
    }
}
