/*
 * Asks drawer field b to slide view d smoothly to a target left edge, then posts an animation
 * invalidate on the drawer.
 */
package app.popup2;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class DrawerSlideTask implements Runnable {
    public final PopupDrawerLayout drawer;

    @Override
    public final void run() {
        // The target left is 0 when e is Left; otherwise it is d's left minus its measured width,
        // so 1080 and 800 give 280.
        this.drawer.b.smoothSlideViewTo(this.drawer.d, this.drawer.e == PopupPosition.Left ? 0 : this.drawer.d.getLeft() - this.drawer.d.getMeasuredWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this.drawer);
    }

    public DrawerSlideTask(PopupDrawerLayout layout) {
        this.drawer = layout;
    }
}
