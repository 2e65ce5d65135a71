/*
 * Static helpers for the logging classes: a SecurityManager subclass that exposes the call stack's
 * classes, and two methods that only require System.err to be non-null.
 */
package app.logging;

import java.util.Objects;

public final class LoggerUtils {
    public static CallerClassResolver callerResolver;
    public static boolean securityManagerAvailable;

    /**
     * getClassContext is protected in SecurityManager; overriding it as public lets other code
     * read the classes on the current stack.
     */
    public static final class CallerClassResolver extends SecurityManager {
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }

    // Only checks that the error stream is present
    public static final void touchStderr() {
        Objects.requireNonNull(System.err);
    }

    public static final void reportThrowable(Throwable t) {
        Objects.requireNonNull(System.err);
        Objects.requireNonNull(System.err);
    }
}
