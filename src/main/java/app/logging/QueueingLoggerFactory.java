/*
 * Hands out one SlfLogger per name. All of them share a single event queue, which records entries
 * logged while a logger has no delegate and is not async.
 */
package app.logging;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import log.queue.LogEntry;

import loggers.AppLogger;
import loggers.LoggerProvider;

public final class QueueingLoggerFactory implements LoggerProvider {
    public final HashMap loggers = new HashMap<>();
    public final LinkedBlockingQueue<LogEntry> eventQueue = new LinkedBlockingQueue<LogEntry>();
    /**
     * Read only when a logger is created, so changing it affects only loggers made afterwards.
     */
    public boolean asyncQueueing = false;
    @Override
    public final synchronized AppLogger getLogger(String name) {
        SlfLogger slfLogger = (SlfLogger) this.loggers.get(name);
        if (slfLogger == null) {
            slfLogger = new SlfLogger(name, this.eventQueue, asyncQueueing);
            this.loggers.put(name, slfLogger);
        }
        return slfLogger;
    }
}
