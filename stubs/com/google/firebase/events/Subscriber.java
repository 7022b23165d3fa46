// Stand-in for Firebase's event subscriber (not served as a jar): keeps the handlers per event type (nothing here
// publishes events).
package com.google.firebase.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Subscriber {

    private final Map<Class<?>, List<EventHandler<?>>> handlers = new HashMap<>();

    public synchronized <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        List<EventHandler<?>> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        List<EventHandler<?>> list = handlers.get(type);
        if (list != null) {
            list.remove(handler);
        }
    }
}
