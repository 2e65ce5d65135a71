/*
 * Turns each publish call into a queue entry that holds only this handler's logger, and adds it to
 * a shared queue for later processing.
 */
package log.queue;

import logapi.Logger;
import app.logging.SlfLogger;

import java.util.Queue;

/** 日志队列处理器 */
public final class LogQueueHandler implements Logger {

    public String name;
    public SlfLogger logger;
    public Queue<LogEntry> queue;

    public LogQueueHandler(SlfLogger logger, Queue<LogEntry> queue) {
        this.logger = logger;
        // The name is read once at construction, so getName keeps returning it even if logger.name
        // is reassigned later.
        this.name = logger.name;
        this.queue = queue;
    }

    @Override public void publish(String msgOrFmt, Throwable error) {
        LogEntry entry = new LogEntry();
        // 时间戳和线程名只被读取，不写入记录
        System.currentTimeMillis();
        entry.logger = logger;
        Thread.currentThread().getName();
        queue.add(entry);
    }

    @Override
    public String getName() {
        return name;
    }
}
