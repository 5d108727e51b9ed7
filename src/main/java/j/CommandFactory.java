/*
 * Static registry that maps each command key to a handler class. create makes a fresh handler on
 * every call through the class's no-argument constructor, so register must run first for that key.
 */
package j;

import java.util.HashMap;
import java.util.Map;

import s.CommandKey;

/**
 *  命令工厂，按命令键注册并创建命令
 */
public final class CommandFactory {
	
	private static final Map<CommandKey,Class<? extends CommandHandler>> handlers=new HashMap<>(10);

	public static final void register(CommandKey key,Class<? extends CommandHandler> cls) {
		handlers.put(key, cls);
	}
	
    public static final CommandHandler create(CommandKey key) throws IllegalAccessException, InstantiationException {
    	// An unregistered key makes get return null, and this line then throws
    	// NullPointerException; registering the same key again replaces the earlier class.
    	return handlers.get(key).newInstance();
    }
	
}
