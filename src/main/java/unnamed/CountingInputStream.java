/*
 * Wraps a stream and counts the bytes actually read through it, and getCount exposes the total.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
	private int count = 0;
	
	public CountingInputStream(InputStream in) {
		super(in);
	}
	
	public static int getCount(CountingInputStream in) { return in.count; }
	
	@Override
	public final int read() throws IOException {
		int result = super.read();
		// -1 marks the end of the stream and is not a byte, so it is not counted.
		if (result != -1) {
			count++;
		}
		return result;
	}
	
	@Override
	public final int read(byte[] buffer, int offset, int count) throws IOException {
		int result = super.read(buffer, offset, count);
		// Adds the number of bytes actually returned; for example, reading 512 of a requested 1024
		// adds 512. this.count is needed because the parameter named count shadows the field.
		if (result != -1) {
			this.count += result;
		}
		return result;
	}
}
