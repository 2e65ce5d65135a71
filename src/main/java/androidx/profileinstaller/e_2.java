/*
 * Wraps one of several unrelated actions as a Runnable. The constructor stores a target and a
 * selector, and run switches on the selector to cast the target and call the matching method. A
 * target whose runtime type does not fit its selector throws ClassCastException, and any selector
 * other than 0 to 3 takes the default branch.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.sigmob.sdk.base.l_2;
import com.sigmob.sdk.mraid2.d;
import com.sigmob.sdk.newInterstitial.h_2;

import java.util.Map;

import media.PeriodLoader;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.b((Context) this.b);
                return;
            case 1:
                PeriodLoader period = (PeriodLoader) this.b;
                Map<String, String> map = PeriodLoader.HEADERS;
                period.update();
                return;
            case 2:
                l_2.e((l_2) this.b);
                return;
            case 3:
                d.i((d) this.b);
                return;
            default:
                h_2.q((h_2) this.b);
                return;
        }
    }
}
