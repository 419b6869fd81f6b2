// Stand-in for Forge's IEventBus: each listener gets every event posted, so a bus carries one kind.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <E> void addListener(Consumer<E> listener) { listeners.add((Consumer<Object>) listener); }

    public void post(Object event) { listeners.forEach(listener -> listener.accept(event)); }
}
