package unnamed;

import java.util.Comparator;

/**
 * Comparator used to order byte arrays.
 * Ordering used is shortest length first.
 *
 */
public final class ByteArrayLengthComparator implements Comparator<byte[]> {
	/**
	 * Shortest first. Lengths are never negative, so the subtraction cannot overflow; 3 against 5
	 * gives -2.
	 */
	@Override
	public final int compare(byte[] left, byte[] right) {
		return left.length - right.length;
	}
}
