/*
 * Keeps one command handler per command id for a single remote address. The first lookup of an id
 * creates the handler through HandlerFactory from the command type, and later lookups reuse it
 * until removeHandler drops it.
 */
package l;

import j.CommandHandler;
import j.HandlerFactory;

import s.CommandType;

import w.Channel;

import java.util.concurrent.ConcurrentHashMap;

public final class ClientSession {

	private final ConcurrentHashMap<Integer, CommandHandler> handlers;

	public ClientSession(Channel channel) {
		handlers = new ConcurrentHashMap<Integer, CommandHandler>();
	}

	private final CommandHandler obtainHandler(int id, CommandType commandType) {

		CommandHandler handler = handlers.get(id);

		// If HandlerFactory.create throws, nothing is stored and null is returned.
		if (handler == null) {
			try {
				handler = HandlerFactory.create(commandType);
				// the first handler stored for the id wins, so every caller gets the same one
				CommandHandler stored = handlers.putIfAbsent(id, handler);
				if (stored != null)
					handler = stored;
			} catch (Exception exc) {
			}
		}

		return handler;
	}

	public final CommandHandler getHandler(int id, CommandType commandType) {
		return this.obtainHandler(id, commandType);
	}

	public final void removeHandler(int id) {
		handlers.remove(id);
	}

}
