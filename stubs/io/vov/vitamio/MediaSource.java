// Part of the Vitamio stand-in (not a Vitamio class): opens a media location for reading, from a
// byte offset. http(s) URLs are fetched with GET (a "Range" header for an offset); file paths,
// file:// and content:// URIs are read locally.
package io.vov.vitamio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.net.Uri;

/**
 * Opens a location at a byte offset for the reader thread and for thumbnails. A 206 answer already
 * starts at the offset, so skip() discards nothing. A 200 answer, or a local stream, starts at 0,
 * so skip() discards offset bytes first.
 */
final class MediaSource {
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	final InputStream in;
	/** Total bytes of the media, or -1 when the source does not tell. */
	final long length;
	/** HTTP status of the answer, 0 for local sources. */
	final int status;
	private final HttpURLConnection connection;

	private MediaSource(InputStream in, long length, int status, HttpURLConnection connection) {
		this.in = in;
		this.length = length;
		this.status = status;
		this.connection = connection;
	}

	/** Opens the location positioned at offset; throws when it cannot be opened or read. */
	static MediaSource open(Context context, String location, long offset) throws IOException {
		Uri uri = Uri.parse(location);
		String scheme = uri.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			HttpURLConnection c = (HttpURLConnection) new URL(location).openConnection();
			c.setConnectTimeout(CONNECT_TIMEOUT_MS);
			c.setReadTimeout(READ_TIMEOUT_MS);
			if (offset > 0) {
				c.setRequestProperty("Range", "bytes=" + offset + "-");
			}
			int code = c.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				c.disconnect();
				throw new IOException("HTTP " + code + " for " + location);
			}
			InputStream in = c.getInputStream();
			long received = c.getContentLengthLong();
			long length = received;
			long start = 0;
			if (code == HttpURLConnection.HTTP_PARTIAL) {
				start = offset;
				// For "bytes 1000-4999/5000" the total is 5000; with "*" it falls back to offset
				// plus Content-Length, 1000 + 4000.
				length = totalOfContentRange(c.getHeaderField("Content-Range"), received < 0 ? -1 : offset + received);
			}
			MediaSource source = new MediaSource(in, length, code, c);
			source.skip(offset - start);
			return source;
		}
		InputStream in;
		long length = -1;
		if (scheme == null || "file".equalsIgnoreCase(scheme)) {
			File file = new File(scheme == null ? location : uri.getPath());
			in = new FileInputStream(file);
			length = file.length();
		} else if (context != null) {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				throw new IOException("cannot open " + location);
			}
		} else {
			throw new IOException("unsupported location " + location);
		}
		MediaSource source = new MediaSource(in, length, 0, null);
		source.skip(offset);
		return source;
	}

	/** The total from "bytes a-b/total", or fallback when absent or "*". */
	private static long totalOfContentRange(String contentRange, long fallback) {
		if (contentRange != null) {
			int slash = contentRange.lastIndexOf('/');
			if (slash >= 0) {
				try {
					return Long.parseLong(contentRange.substring(slash + 1).trim());
				} catch (NumberFormatException e) {
					// "*": unknown total
				}
			}
		}
		return fallback;
	}

	private void skip(long count) throws IOException {
		byte[] buf = null;
		while (count > 0) {
			long skipped = in.skip(count);
			if (skipped <= 0) {
				if (buf == null) {
					buf = new byte[64 * 1024];
				}
				int n = in.read(buf, 0, (int) Math.min(buf.length, count));
				if (n < 0) {
					break;
				}
				skipped = n;
			}
			count -= skipped;
		}
	}

	/** Closes the stream; a read blocked on it in another thread then fails. */
	void close() {
		try {
			in.close();
		} catch (IOException e) {
			// already gone
		}
		if (connection != null) {
			connection.disconnect();
		}
	}
}
