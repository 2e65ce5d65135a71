/*
 * Holds one queued log event; the logger that produced it is the only data it keeps.
 */
package log.queue;

import app.logging.SlfLogger;

/** 日志记录 */
public final class LogEntry implements LogEvent {

    public SlfLogger logger;
}
