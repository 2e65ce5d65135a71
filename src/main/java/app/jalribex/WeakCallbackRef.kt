/*
 * Weak reference to a PlayerEventListener, so this reference alone does not keep the listener from
 * being collected.
 */
package app.jalribex

import ui.click.PlayerEventListener
import java.lang.ref.WeakReference

class WeakCallbackRef(o: PlayerEventListener) : WeakReference<PlayerEventListener?>(o)
