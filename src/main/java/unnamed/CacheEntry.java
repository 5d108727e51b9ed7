/*
 * Holds the metadata stored for one cached response and converts it to and from a byte stream. The
 * constructor copies fields from a ResponseCache$Record. writeTo emits a fixed-order record headed
 * by a marker integer, and readFrom reads the same fields back in the same order, so the two
 * methods must change together.
 */
package unnamed;

import network.ResponseCache$Record;

import images.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Meta-data of a cache entry.
 */
public final class CacheEntry {
	public String key;
	public String etag;
	public long serverDate;
	public long lastModified;
	public long ttl;
	public Map<String, String> responseHeaders;
	public long dataLength;
	
	private CacheEntry() {
	}
	
	public CacheEntry(String key, ResponseCache$Record response) {
		this.key = key;
		// Only the body's length is kept, not the body itself.
		this.dataLength = response.data.length;
		this.etag = response.etag;
		this.serverDate = response.serverDate;
		this.lastModified = response.lastModified;
		this.ttl = response.ttl;
		this.responseHeaders = response.responseHeaders;
	}
	
	public static CacheEntry readFrom(InputStream is) throws IOException {
		CacheEntry e = new CacheEntry();
		// A mismatched leading marker rejects the stream with an IOException instead of reading
		// misaligned fields.
		int magic = StreamUtils.readInt(is);
		if (magic != 538051844) {
			// don't read corrupt cache entries.
			throw new IOException();
		}
		
		e.key = StreamUtils.readString(is);
		e.etag = StreamUtils.readString(is);
		// writeTo stores a null etag as an empty string, and this turns it back into null.
		if (e.etag.equals("")) {
			e.etag = null;
		}
		e.serverDate = StreamUtils.readLong(is);
		e.lastModified = StreamUtils.readLong(is);
		e.ttl = StreamUtils.readLong(is);
		// The header map follows the count-then-key/value layout that writeTo produces, so a map
		// written as null comes back with count 0.
		e.responseHeaders = StreamUtils.readStringMap(is);
		return e;
	}
	
	/**
	 * Writes the contents of this CacheEntry to the specified OutputStream.
	 */
	public final boolean writeTo(OutputStream os) {
		try {
			StreamUtils.writeInt(os, 538051844);
			StreamUtils.writeString(os, key);
			StreamUtils.writeString(os, etag == null ? "" : etag);
			StreamUtils.writeLong(os, serverDate);
			StreamUtils.writeLong(os, lastModified);
			StreamUtils.writeLong(os, ttl);
			Map<String, String> headers = responseHeaders;
			// A null header map is written as count 0, so readFrom still finds a count to read.
			if (headers != null) {
				StreamUtils.writeInt(os, headers.size());
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					StreamUtils.writeString(os, entry.getKey());
					StreamUtils.writeString(os, entry.getValue());
				}
			} else {
				StreamUtils.writeInt(os, 0);
			}
			os.flush();
			return true;
		} catch (IOException e) {
			network.NetLog.d("%s", e.toString());
			return false;
		}
	}
}
