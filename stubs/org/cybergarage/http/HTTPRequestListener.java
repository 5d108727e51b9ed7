// Stand-in for CyberLink's org.cybergarage.http.HTTPRequestListener (not served).
package org.cybergarage.http;

/**
 * Receives each request that an {@link HTTPServer} accepts. The method name keeps CyberLink's
 * spelling.
 */
public interface HTTPRequestListener {
	void httpRequestRecieved(HTTPRequest httpReq);
}
