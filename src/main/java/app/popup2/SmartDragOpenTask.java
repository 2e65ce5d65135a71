/*
 * Passes the distance from the current scroll to j to static SmartDragLayout.a, then marks the
 * layout Opening.
 */
package app.popup2;

import com.lxj.xpopup.enums.LayoutStatus;
import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragOpenTask implements Runnable {
    public final SmartDragLayout layout;

    @Override
    public final void run() {
        int dy = this.layout.j - this.layout.getScrollY();
        SmartDragLayout smartDragLayout = this.layout;
        // When both d and g are true, only a third of the distance is passed; 300 becomes 100.
        SmartDragLayout.a(smartDragLayout, smartDragLayout.d && this.layout.g ? (dy) / 3 : dy, true);
        this.layout.h = LayoutStatus.Opening;
    }

    public SmartDragOpenTask(SmartDragLayout layout) {
        this.layout = layout;
    }
}
