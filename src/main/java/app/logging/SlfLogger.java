/*
 * Forwards log calls to a delegate once one is set and otherwise handles them itself. Async
 * loggers drop messages through a no-op logger, and the others record them through a handler
 * backed by the shared event queue. Two loggers are equal when their names are equal.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;

import log.queue.LogEntry;
import log.queue.LogEvent;
import log.queue.LogQueueHandler;

import loggers.AppLogger;

import org.slf4j.helpers.NOPLogger;

public final class SlfLogger implements AppLogger {

    public final String name;
    /**
     * volatile so that a delegate set on another thread is seen by the next log call.
     */
    public volatile AppLogger delegate;

    public final boolean async;
    public LogQueueHandler queueLogger;
    public Queue<LogEntry> eventQueue;

    public Method logMethod;
    public Boolean locationAware;

    public SlfLogger(String name, Queue<LogEntry> eventQueue, boolean async) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.async = async;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void logThrowable(String msg, Throwable t) {
        AppLogger logger = null;

        // Without a delegate, messages are dropped or recorded into the event queue
        if (this.delegate != null) {
            logger = this.delegate;
        } else if (this.async) {
            logger = NOPLogger.a;
        } else {
            // The queue handler is created on first use and reused afterwards.
            if (this.queueLogger == null) {
                this.queueLogger = new LogQueueHandler(this, this.eventQueue);
            }
            logger = this.queueLogger;
        }

        logger.logThrowable(msg, t);
    }

    /**
     * The answer is cached after the first call: true when the delegate's class has a public
     * log(LogEvent) method, which is then kept in logMethod. It needs a non-null delegate,
     * otherwise getClass throws NullPointerException.
     */
    public final boolean isLocationAwareAvailable() {
        if (this.locationAware != null) {
            return this.locationAware.booleanValue();
        }
        try {
            logMethod = delegate.getClass().getMethod("log", new Class<?>[]{LogEvent.class});
            this.locationAware = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.locationAware = Boolean.FALSE;
        }
        return this.locationAware;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SlfLogger that = (SlfLogger) o;

        // Equality and hashCode use only the name, matching the factory's one logger per name.
        if (!name.equals(that.name)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }
}
