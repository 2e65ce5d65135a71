package app.format;

import java.text.Format;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.time.FastDateFormat;

import org.apache.commons.lang3.LocaleUtils;

public abstract class FormatCache<F extends Format> {
  /**
   * Keyed by pattern, time zone and resolved locale. Initial capacity is 7.
   */
  public final ConcurrentHashMap<CacheKey, Format> cache = new ConcurrentHashMap<>(7);

  static {
    new ConcurrentHashMap<>(7);
  }

  /**
   * Gets a format for the pattern and locale in the default time zone, creating and caching it
   * when it is not cached yet.
   *
   * @param pattern {@link java.text.SimpleDateFormat} compatible pattern
   * @param locale the locale
   * @return a pattern based date/time formatter
   * @throws NullPointerException if pattern is {@code null}
   */
  public final Format getFormat(final String pattern, final Locale locale) {
    Objects.requireNonNull(pattern, () -> String.format("pattern"));
    // The default zone is read on every call, so after it changes a new key and format are used.
    final TimeZone timeZone = TimeZone.getDefault();
    // The key uses the resolved locale, not the argument as given.
    final Locale resolvedLocale = LocaleUtils.toLocale(locale);
    final CacheKey key = new CacheKey(pattern, timeZone, resolvedLocale);
    Format format = cache.get(key);
    if (format == null) {
      // Built outside any lock, so two threads may both create one. putIfAbsent keeps only the
      // first.
      format = FastDateFormat.getInstance(pattern, timeZone, resolvedLocale);

      final Format previousValue = cache.putIfAbsent(key, format);
      if (previousValue != null) {
        // another thread snuck in and did the same work
        // we should return the instance that is in the cache
        format = previousValue;
      }
    }
    return format;
  }

  public static final class CacheKey {
    public final Object[] args;
    public final int hash;

    public CacheKey(Object... args) {
      this.args = args;
      // The hash is computed once, so args must not change after construction.
      this.hash = Arrays.hashCode(args) + 31;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      // Requires an exact class match, so subclass instances are never equal.
      if (CacheKey.class != obj.getClass()) {
        return false;
      }
      // Compares the keys' args element by element.
      return Arrays.deepEquals(args, ((CacheKey) obj).args);
    }

    @Override
    public final int hashCode() {
      return hash;
    }
  }
}
