/*
 * Holds one static ConnectionRegistry shared by the whole process. getInstance returns that
 * registry directly, and the instance methods forward to it, so every caller sees the same
 * sessions.
 */
package l;

import j.CommandHandler;

import java.net.SocketAddress;

import s.CommandType;

import w.Channel;

public final class RegistryProvider implements Registry {
    private static final Registry registry = new ConnectionRegistry();
    
    public static final Registry getInstance() {
        return registry;
    }

    @Override
    public void register(SocketAddress address, Channel channel) {
        registry.register(address, channel);
    }

    @Override
    public CommandHandler getHandler(SocketAddress address, int id, CommandType commandType) {
        return registry.getHandler(address, id, commandType);
    }

    @Override
    public void removeHandler(SocketAddress address, int id) {
        registry.removeHandler(address, id);
    }

}
