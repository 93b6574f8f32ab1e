/*
 * Bounded FIFO of pending touches with no locking of its own; callers synchronize on the instance.
 */
package org.lorvetra.andy.controller.connection;

import java.util.ArrayList;

import org.lorvetra.andy.protobuf.TouchCommand;

class SynchronousTouch {
    private int TOUCH_LIST_CAPACITY = 100;
    private ArrayList<TouchCommand.Touch> touch = new ArrayList<TouchCommand.Touch>(TOUCH_LIST_CAPACITY);

    public void addTouch(TouchCommand.Touch newValue) {
        // When 100 touches are waiting, the oldest is dropped, so a 101st touch removes the first
        // and the queue stays at 100.
        if (touch.size() == TOUCH_LIST_CAPACITY) {
            touch.remove(0);
        }
        touch.add(newValue);
    }

    /**
     * Callers check isEmpty first, since removing from an empty list throws.
     */
    public TouchCommand.Touch nextTouch() {
        return touch.remove(0);
    }

    public boolean isEmpty() {
        return touch.isEmpty();
    }
}
