package app.concurrent;

import sun.misc.Unsafe;

/**
 * Atomic compare-and-set helper that compares field values by reference identity.
 */
public final class CasHelper {

  /**
   * Atomic compare-and-set of the field to the given value, retrying while the field still holds
   * the expected value.
   */
  public static boolean compareAndSetField(
      Unsafe unsafe,
      Object target,
      long fieldOffset,
      Object expectedObject,
      Object newObject) {
    // Retries only while a failed swap still finds the expected reference, and gives up once
    // another value is stored.
    for (; ; ) {
      if (unsafe.compareAndSwapObject(target, fieldOffset, expectedObject, newObject)) {
        return true;
      }
      if (unsafe.getObject(target, fieldOffset) != expectedObject) {
        return false;
      }
    }
  }
}
