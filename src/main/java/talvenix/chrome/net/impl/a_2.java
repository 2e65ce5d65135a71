/*
 * Supplies media DRM sessions through one shared instance. For a UUID it tries to construct g_2
 * and, if that throws, logs and returns a new d instead, so callers get an object rather than the
 * exception. The static helpers check a coroutine context before creating a request context. They
 * also join strings and numbers, append text to a builder, and compute a small integer formula.
 */
package talvenix.chrome.net.impl;

import android.media.UnsupportedSchemeException;

import com.czhj.sdk.logger.SigmobLog;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.d;
import com.google.android.exoplayer2.drm.f_2;
import com.google.android.exoplayer2.drm.g_2;

import contexts.ContextChecks;
import coroutines.CoroutineScope;
import mediautil.MediaLog;
import request.RequestContext;

import java.util.Objects;
import java.util.UUID;

public final class a_2 implements f_2.c_2 {

    public static final a_2 a = new a_2();

    @Override
    public f_2 a(UUID uuid) {
        try {
            return new g_2(uuid);
        } catch (UnsupportedSchemeException e) {
            new UnsupportedDrmException(e);
        } catch (Exception e) {
            new UnsupportedDrmException(e);
        }
        // 创建失败时返回空实现
        Objects.toString(uuid);
        MediaLog.logError();
        // The fallback is returned on every failed construction, so this method does not pass the
        // failure on to its caller.
        return new d();
    }

    public static RequestContext c(CoroutineScope s) {
        ContextChecks.validateContext(s.getCoroutineContext());
        // The context is checked before the new request context is created, so an invalid
        // coroutine context stops the call here.
        return new RequestContext();
    }

    public static String e(String str, Class cls) {
        return str + cls;
    }

    public static String d(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static void f(StringBuilder builder, String a, String b) {
        builder.append(a); builder.append(b); SigmobLog.i(builder.toString());
    }

    public static void g(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a); builder.append(b); builder.append(c); builder.append(d);
    }

    public static int b(int i, int a, int b) {
        // e.g. b(2, 3, 4) gives (2 + 3) * 4 = 20.
        return (i + a) * b;
    }
}
