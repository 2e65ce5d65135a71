/*
 * Marker interface: an EventListener subtype that adds no methods.
 */
package app.events;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
}
