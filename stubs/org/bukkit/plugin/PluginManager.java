// Stand-in for the Bukkit API (Minecraft 1.7 era).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> methods = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				listeners.add(listener);
				methods.add(method);
			}
		}
	}

	/** Used by HandlerList.unregisterAll. */
	public void unregisterEvents(Listener listener) {
		for(int i = listeners.size() - 1; i >= 0; i--) {
			if(listeners.get(i) == listener) {
				listeners.remove(i);
				methods.remove(i);
			}
		}
	}

	/** Calls each registered method whose parameter takes the event; a listener may register or unregister meanwhile. */
	public void callEvent(Event event) {
		List<Listener> calledListeners = new ArrayList<Listener>(listeners);
		List<Method> calledMethods = new ArrayList<Method>(methods);
		// Handlers run in registration order, with none of Bukkit's handler priorities.
		for(int i = 0; i < calledMethods.size(); i++) {
			if(calledMethods.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					calledMethods.get(i).invoke(calledListeners.get(i), event);
				} catch(InvocationTargetException exception) {
					Bukkit.getLogger().severe("Could not pass " + event.getClass().getSimpleName() + ": " + exception.getCause());
				} catch(IllegalAccessException exception) {
					throw new IllegalStateException(exception);
				}
			}
		}
	}
}
