// Stand-in for Firebase's event handler (not served as a jar): receives events of one type.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(T event);
}
