// Stand-in for CyberLink's org.cybergarage.http.HTTPResponse (not served): the answer a listener
// hands to HTTPRequest.post.
package org.cybergarage.http;

import java.io.InputStream;

public class HTTPResponse {
	/**
	 * This response starts as 200 with text/plain, whereas CyberLink's HTTPResponse starts with an
	 * HTML content type.
	 */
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

	/** Sets "Content-Range: bytes first-last/length". */
	public void setContentRange(long firstPos, long lastPos, long length) {
		contentRange = "bytes " + firstPos + "-" + lastPos + "/" + length;
	}

	public String getContentRange() {
		return contentRange;
	}
}
