// Stand-in for CyberLink's org.cybergarage.http.HTTPServer (not served): a small HTTP server on
// NanoHTTPD that hands each request to its HTTPRequestListeners.
package org.cybergarage.http;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

public class HTTPServer {
	private final List<HTTPRequestListener> listeners = new CopyOnWriteArrayList<HTTPRequestListener>();
	private Engine engine;
	private volatile boolean started;

	/**
	 * Binds the port (0 picks a free one) on the given address, or on every interface when it is
	 * null. Returns false when the port cannot be bound.
	 */
	public synchronized boolean open(String addr, int port) {
		if (engine != null) {
			return true;
		}
		Engine e = new Engine(addr, port);
		try {
			e.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
		} catch (IOException ex) {
			return false;
		}
		engine = e;
		return true;
	}

	public synchronized boolean close() {
		if (engine != null) {
			engine.stop();
			engine = null;
		}
		return true;
	}

	/** The port bound by open(), or 0 when not open. */
	public synchronized int getBindPort() {
		return engine == null ? 0 : engine.getListeningPort();
	}

	public void addRequestListener(HTTPRequestListener listener) {
		listeners.add(listener);
	}

	/** Starts handing requests to the listeners; until then (and after stop) they get 503. */
	public boolean start() {
		// CyberLink's start() launches the thread that accepts connections; here the NanoHTTPD
		// engine already accepts from open(), and this only sets the flag serve() checks, so
		// requests arriving earlier are answered rather than left waiting.
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	private class Engine extends NanoHTTPD {
		Engine(String addr, int port) {
			super(addr, port);
		}

		@Override
		public Response serve(IHTTPSession session) {
			if (!started) {
				return newFixedLengthResponse(HTTPRequest.status(HTTPStatus.SERVICE_UNAVAILABLE), MIME_PLAINTEXT,
						HTTPStatus.code2String(HTTPStatus.SERVICE_UNAVAILABLE));
			}
			final HTTPRequest request = new HTTPRequest(session);
			// The listeners run on their own thread: post() returns only after the body is sent,
			// while NanoHTTPD sends it from this thread once serve() has returned.
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						for (HTTPRequestListener listener : listeners) {
							listener.httpRequestRecieved(request);
						}
					} finally {
						request.finish();
					}
				}
			}, "HTTPServer request " + request.getURI());
			worker.setDaemon(true);
			worker.start();
			return request.awaitResponse();
		}
	}
}
