/*
 * Maps each remote address to its ClientSession and forwards handler lookups and removals to that
 * session. register must run for an address first, because both methods read the stored session
 * without a null check.
 */
package l;

import j.CommandHandler;

import java.net.SocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import s.CommandType;

import w.Channel;

public final class ConnectionRegistry implements Registry {
	
    private final Map<SocketAddress, ClientSession> sessions;

    public ConnectionRegistry() {
        this.sessions = new ConcurrentHashMap<SocketAddress, ClientSession>();
    }

    @Override
    public CommandHandler getHandler(SocketAddress address, int id, CommandType commandType) {
        return this.sessions.get(address).getHandler(id, commandType);
    }

    @Override
    public void removeHandler(SocketAddress address, int id) {
        this.sessions.get(address).removeHandler(id);
    }

    @Override
    public void register(SocketAddress address, Channel channel) {
        // putIfAbsent keeps the first session if two calls pass the check at once.
        if(!this.sessions.containsKey(address)) {
            ClientSession session = new ClientSession(channel);
            sessions.putIfAbsent(address, session);
        }
    }
}
