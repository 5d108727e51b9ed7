package unnamed;

import java.util.Comparator;

/**
 * Comparator object, typically for sorting into natural order.
 */
public final class NaturalOrderComparator implements Comparator {

  /**
   * Implements Comparator.compare(). Delegates to compareTo() method
   * of first object.
   * @param o1 First object
   * @param o2 Second object
   */
  @Override
  public final int compare(Object o1, Object o2) {
    // Both arguments must be Comparable with each other; otherwise the cast or compareTo throws
    // ClassCastException.
    return ((Comparable)o1).compareTo((Comparable)o2);
  }
}
