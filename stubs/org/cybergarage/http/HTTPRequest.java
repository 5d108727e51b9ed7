// Stand-in for CyberLink's org.cybergarage.http.HTTPRequest (not served): one request received
// by an HTTPServer (built on NanoHTTPD), answered through post().
package org.cybergarage.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import fi.iki.elonen.NanoHTTPD;

/**
 * Wraps a NanoHTTPD session rather than a socket, as CyberLink's HTTPRequest does. The server
 * thread blocks in awaitResponse until a listener's post() offers the response head through the
 * one-slot queue. post() then pipes the body to NanoHTTPD's sending thread. Only the first post()
 * is sent, so finish() yields 500 only when no listener answered.
 */
public class HTTPRequest {
	public static final String GET = "GET";
	public static final String HEAD = "HEAD";

	private final String method;
	private final String uri;
	private final Map<String, String> headers;
	private final BlockingQueue<NanoHTTPD.Response> answer = new ArrayBlockingQueue<NanoHTTPD.Response>(1);
	private boolean answered;

	HTTPRequest(NanoHTTPD.IHTTPSession session) {
		method = session.getMethod().name();
		String query = session.getQueryParameterString();
		uri = query == null || query.length() == 0 ? session.getUri() : session.getUri() + "?" + query;
		headers = session.getHeaders();
	}

	public boolean isGetRequest() {
		return GET.equals(method);
	}

	public boolean isHeadRequest() {
		return HEAD.equals(method);
	}

	/**
	 * The path and query of the request line. The path is already percent-decoded (NanoHTTPD
	 * decodes it once), so it must not be decoded again; the query part is left as sent.
	 */
	public String getURI() {
		return uri;
	}

	/** A header value (case-insensitive name), or "" when absent. */
	public String getHeaderValue(String name) {
		String value = headers.get(name.toLowerCase());
		return value == null ? "" : value;
	}

	public boolean hasContentRange() {
		return getHeaderValue("Range").startsWith("bytes=");
	}

	/**
	 * Sends the response and returns once its body has been sent (the caller may close the body
	 * stream afterwards), like CyberLink. A 200 answer with a body to a request that carries
	 * "Range: bytes=a-b" (or "a-", "-n") goes out as 206 with that part of the body and its
	 * Content-Range; a range outside the body gives 416. Returns false when the client went away.
	 */
	public boolean post(HTTPResponse res) {
		synchronized (this) {
			if (answered) {
				return false;
			}
			answered = true;
		}
		int status = res.getStatusCode();
		long length = res.getContentLength();
		long offset = 0;
		InputStream content = res.getContentInputStream();
		if (status == HTTPStatus.OK && content != null && hasContentRange()) {
			long[] range = parseRange(length);
			if (range == null) {
				NanoHTTPD.Response invalid = NanoHTTPD.newFixedLengthResponse(status(HTTPStatus.INVALID_RANGE),
						NanoHTTPD.MIME_PLAINTEXT, HTTPStatus.code2String(HTTPStatus.INVALID_RANGE));
				invalid.addHeader("Content-Range", "bytes */" + length);
				answer.offer(invalid);
				return true;
			}
			res.setContentRange(range[0], range[1], length);
			status = HTTPStatus.PARTIAL_CONTENT;
			offset = range[0];
			length = range[1] - range[0] + 1;
		}
		if (content == null || isHeadRequest()) {
			NanoHTTPD.Response r = NanoHTTPD.newFixedLengthResponse(status(status), res.getContentType(),
					new ByteArrayInputStream(new byte[0]), content == null ? 0 : length);
			addHeaders(r, res);
			answer.offer(r);
			return true;
		}
		// NanoHTTPD sends the body after serve() returns, from its own thread, so the body goes
		// through a pipe that this thread fills.
		PipedOutputStream out = null;
		try {
			PipedInputStream pipe = new PipedInputStream(64 * 1024);
			out = new PipedOutputStream(pipe);
			NanoHTTPD.Response r = NanoHTTPD.newFixedLengthResponse(status(status), res.getContentType(), pipe, length);
			addHeaders(r, res);
			// a short body then ends the connection instead of leaving the client waiting
			r.closeConnection(true);
			answer.offer(r);
			skipFully(content, offset);
			byte[] buf = new byte[64 * 1024];
			long left = length;
			while (left > 0) {
				int n = content.read(buf, 0, (int) Math.min(buf.length, left));
				if (n < 0) {
					break;
				}
				out.write(buf, 0, n);
				left -= n;
			}
			out.flush();
			return left == 0;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// the client has gone
				}
			}
		}
	}

	public boolean returnResponse(int statusCode) {
		HTTPResponse res = new HTTPResponse();
		res.setStatusCode(statusCode);
		return post(res);
	}

	public boolean returnBadRequest() {
		return returnResponse(HTTPStatus.BAD_REQUEST);
	}

	/** Called by the server after the listeners ran: a request nobody answered gets 500. */
	void finish() {
		returnResponse(HTTPStatus.INTERNAL_SERVER_ERROR);
	}

	/** Waits for the listener's answer (the head of it; the body may still be on its way). */
	NanoHTTPD.Response awaitResponse() {
		try {
			return answer.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return NanoHTTPD.newFixedLengthResponse(status(HTTPStatus.SERVICE_UNAVAILABLE), NanoHTTPD.MIME_PLAINTEXT,
					HTTPStatus.code2String(HTTPStatus.SERVICE_UNAVAILABLE));
		}
	}

	/** {first, last} of the Range header for a body of the given length, or null if unsatisfiable. */
	private long[] parseRange(long length) {
		String spec = getHeaderValue("Range").substring("bytes=".length()).trim();
		int comma = spec.indexOf(',');
		if (comma >= 0) {
			// only the first range is served
			spec = spec.substring(0, comma).trim();
		}
		int dash = spec.indexOf('-');
		if (dash < 0) {
			return null;
		}
		try {
			String first = spec.substring(0, dash).trim();
			String last = spec.substring(dash + 1).trim();
			long from;
			long to;
			if (first.length() == 0) {
				// "-n": the last n bytes
				from = Math.max(0, length - Long.parseLong(last));
				to = length - 1;
			} else {
				from = Long.parseLong(first);
				to = last.length() == 0 ? length - 1 : Math.min(Long.parseLong(last), length - 1);
			}
			if (from < 0 || from >= length || to < from) {
				return null;
			}
			return new long[] { from, to };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static void addHeaders(NanoHTTPD.Response r, HTTPResponse res) {
		r.addHeader("Accept-Ranges", "bytes");
		if (res.getContentRange() != null) {
			r.addHeader("Content-Range", res.getContentRange());
		}
	}

	private static void skipFully(InputStream in, long count) throws IOException {
		byte[] buf = null;
		while (count > 0) {
			long skipped = in.skip(count);
			if (skipped <= 0) {
				if (buf == null) {
					buf = new byte[64 * 1024];
				}
				int n = in.read(buf, 0, (int) Math.min(buf.length, count));
				if (n < 0) {
					throw new IOException("body shorter than the range offset");
				}
				skipped = n;
			}
			count -= skipped;
		}
	}

	static NanoHTTPD.Response.IStatus status(final int code) {
		return new NanoHTTPD.Response.IStatus() {
			@Override
			public String getDescription() {
				return code + " " + HTTPStatus.code2String(code);
			}

			@Override
			public int getRequestStatus() {
				return code;
			}
		};
	}
}
