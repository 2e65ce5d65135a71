/*
 * Wraps one target object and an integer kind so one small class can serve three callback
 * interfaces; each method casts the stored target to the type it needs and forwards to a helper or
 * to the target itself.
 */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.sigmob.sdk.base.common.ac_2;

import seeking.Seeker;
import seeking.StreamInfo;

public final class b implements CallbackToFutureAdapter.Resolver, Seeker.TimestampConverter, ac_2.a_2 {

    public final int a;
    public final Object b;

    public b(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 expects the repeating-request waiter as target; every other kind, including
        // negatives, treats the target as a live-data observable.
        switch (a) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) b, completer);
            default:
                return LiveDataObservable.d((LiveDataObservable) b, completer);
        }
    }

    @Override public long convert(long j) {
        return ((StreamInfo) b).convertTime(j);
    }

    @Override
    public void onAddExtra(Object obj) {
        ac_2.d((String) b, obj);
    }
}
