// Stand-in for CyberLink's org.cybergarage.http.HTTPStatus (not served): the status codes used.
package org.cybergarage.http;

public class HTTPStatus {
	public static final int OK = 200;
	public static final int PARTIAL_CONTENT = 206;
	public static final int BAD_REQUEST = 400;
	public static final int NOT_FOUND = 404;
	public static final int INVALID_RANGE = 416;
	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int SERVICE_UNAVAILABLE = 503;

	public static final String code2String(int code) {
		switch (code) {
		case OK:
			return "OK";
		case PARTIAL_CONTENT:
			return "Partial Content";
		case BAD_REQUEST:
			return "Bad Request";
		case NOT_FOUND:
			return "Not Found";
		case INVALID_RANGE:
			return "Invalid Range";
		case INTERNAL_SERVER_ERROR:
			return "Internal Server Error";
		case SERVICE_UNAVAILABLE:
			return "Service Unavailable";
		default:
			return "";
		}
	}
}
