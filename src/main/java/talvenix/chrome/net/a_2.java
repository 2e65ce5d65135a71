/*
 * Static helpers used from other code. They fetch a box from a store with null checks, tag a
 * request builder with a class and build the request from a context, and join strings. Others
 * append a message and log the built text, or test whether a file path exists.
 */
package talvenix.chrome.net;

import com.czhj.sdk.logger.SigmobLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;

import okhttp3.Request;

import app.intrinsics.Intrinsics;
import intrinsics.Reflection;
import request.RequestContext;
import request.RequestTypes;

public final class a_2 {

    public static Box a(BoxStore store, Class<?> cls, String name) {
        Intrinsics.checkNotNull(store);
        Box box = store.boxFor(cls);
        // Fails here when boxFor gives no box, so callers can use the result without their own
        // null check.
        Intrinsics.checkNotNullExpressionValue(box, name);
        return box;
    }

    public static Request d(Class<?> cls, Request.Builder builder, RequestContext session) {
        RequestTypes.setType(builder, Reflection.getKotlinClass(cls));
        // The request is built by the session, not by the builder; the builder only receives the
        // type tag.
        return session.buildRequest();
    }

    public static void e(StringBuilder builder, String msg) {
        builder.append(msg); SigmobLog.i(builder.toString());
    }

    public static String b(String str, int id, String other) {
        return str + id + other;
    }

    public static StringBuilder c(String str, String a, String b) {
        return new StringBuilder(str).append(a).append(b);
    }

    public static boolean f(String path) { return new File(path).exists(); }
}
