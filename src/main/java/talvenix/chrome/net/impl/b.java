/*
 * Static helpers used from other code. They copy a context element and a result into a request
 * context, and check a bound holder before returning its d(). They also pick a list item by an
 * offset from the end, build strings, and log a feed ad's title under a tag.
 */
package talvenix.chrome.net.impl;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drake.brv.BindingAdapter;
import com.velrilio.sdk.base.WMLogUtil;

import coroutines.ContextElement;
import app.intrinsics.Intrinsics;
import request.RequestContext;

import java.util.List;

public final class b {

    public static void f(kotlin.coroutines.a_2 context, ContextElement.Key key, RequestContext ctx, Object result) {
        // The element is attached before the value is set, and it is looked up under key in the
        // given context.
        ctx.attachElement(context.get(key)); ctx.setValue(result);
    }

    public static Object a(Number index, BindingAdapter.BindingViewHolder holder, String errorMsg) {
        index.intValue();
        Intrinsics.checkNotNullParameter(holder, errorMsg);
        return holder.d();
    }

    public static Object b(List items, int index) {
        // The index is added to the list size, so it must be negative: -1 gives the last item,
        // while 0 or anything below minus the size throws IndexOutOfBoundsException.
        return items.get(items.size() + index);
    }

    public static String c(String base, int index, String suffix) {
        return new StringBuilder(base).append(index).append(suffix).toString();
    }

    public static void e(TTFeedAd ad, StringBuilder builder, String tag) {
        builder.append(ad.getTitle()); WMLogUtil.d(tag, builder.toString());
    }

    public static String d(StringBuilder builder, String earlier, char next) {
        // The caller's builder is changed in place, so it keeps the added text afterwards and
        // later appends build on it.
        builder.append(earlier); builder.append(next); return builder.toString();
    }
}
