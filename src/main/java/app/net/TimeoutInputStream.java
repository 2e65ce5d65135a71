/*
 * A buffered stream that caps the total bytes read and reports end of stream once the thread is
 * interrupted. It can also throw once a time budget, counted from construction, has run out.
 */
package app.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.jsoup.helper.Validate;

public final class TimeoutInputStream extends BufferedInputStream {

  public final int limit;
  public int remaining;
  public final boolean limited;

  public long timeoutNanos = 0;
  public long startNanos;
  public boolean interrupted = false;

  public TimeoutInputStream(InputStream in, int limit) {
    super(in, 32768);
    Validate.isTrue(limit >= 0);
    this.limit = limit;
    remaining = limit;
    // A limit of 0 means reads are not capped.
    limited = limit != 0;
    startNanos = System.nanoTime();
  }

  public static TimeoutInputStream wrap(InputStream in, int limit) {
    return in instanceof TimeoutInputStream ? (TimeoutInputStream) in : new TimeoutInputStream(in, limit);
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    // Once an interrupt has been seen, every later read keeps returning -1.
    if (interrupted || (limited && remaining <= 0)) {
      return -1;
    }
    if (Thread.interrupted()) {
      interrupted = true;
      return -1;
    }
    // A timeoutNanos of 0 turns the time check off.
    if (timeoutNanos != 0 && System.nanoTime() - startNanos > timeoutNanos) {
      throw new SocketTimeoutException("Read timeout");
    }

    // With remaining 100 and len 4096, at most 100 bytes are requested.
    if (limited && len > remaining) {
      len = remaining;
    }
    try {
      int c = super.read(b, off, len);
      remaining -= c;
      return c;
    } catch (SocketTimeoutException e) {
      // A socket read timeout is reported as 0 bytes read rather than thrown.
      return 0;
    }
  }

  @Override
  public final void reset() throws IOException {
    super.reset();
    // With limit 1000 and markpos 200, remaining becomes 800.
    remaining = limit - markpos;
  }

}
