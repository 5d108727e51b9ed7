// Stand-in for CyberLink's org.cybergarage.http.HTTPServerList (not served): the servers opened
// on one port. CyberLink opens one per host address; here a single server listens on every
// interface.
package org.cybergarage.http;

import java.util.Vector;

public class HTTPServerList extends Vector<HTTPServer> {

	public HTTPServer getHTTPServer(int n) {
		return get(n);
	}

	/** Opens the port; returns false (and keeps nothing open) when it cannot be bound. */
	public boolean open(int port) {
		HTTPServer server = new HTTPServer();
		if (!server.open(null, port)) {
			close();
			clear();
			return false;
		}
		add(server);
		return true;
	}

	public void addRequestListener(HTTPRequestListener listener) {
		for (HTTPServer server : this) {
			server.addRequestListener(listener);
		}
	}

	public void start() {
		for (HTTPServer server : this) {
			server.start();
		}
	}

	public void stop() {
		for (HTTPServer server : this) {
			server.stop();
		}
	}

	public void close() {
		for (HTTPServer server : this) {
			server.close();
		}
	}
}
