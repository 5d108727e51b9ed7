// Stand-in for CyberLink's org.cybergarage.http.HTTPResponse (not served): the answer a listener
// hands to HTTPRequest.post.
package org.cybergarage.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class HTTPResponse {
	private int statusCode = HTTPStatus.OK;
	private String contentType = "text/plain";
	private long contentLength = 0;
	private InputStream contentInputStream;
	private String contentRange;

	public void setStatusCode(int code) {
		statusCode = code;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setContentType(String type) {
		contentType = type;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentLength(long len) {
		contentLength = len;
	}

	public long getContentLength() {
		return contentLength;
	}

	/** The body; post() reads getContentLength() bytes of it (after the range offset, if any). */
	public void setContentInputStream(InputStream in) {
		contentInputStream = in;
	}

	public InputStream getContentInputStream() {
		return contentInputStream;
	}

	/** A text body; sets the length too. */
	public void setContent(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		contentInputStream = new ByteArrayInputStream(bytes);
		contentLength = bytes.length;
	}

	/** Sets "Content-Range: bytes first-last/length". */
	public void setContentRange(long firstPos, long lastPos, long length) {
		contentRange = "bytes " + firstPos + "-" + lastPos + "/" + length;
	}

	public String getContentRange() {
		return contentRange;
	}
}
