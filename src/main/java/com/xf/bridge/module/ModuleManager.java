package com.xf.bridge.module;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.xf.bridge.event.IEvent;

import java.lang.reflect.Method;

public class ModuleManager {
    private static ModuleManager instance = null;
    // Keyed by module name, so loading a module again replaces the earlier one.
    private ArrayMap<String, IModule> modules = new ArrayMap<>();

    public synchronized static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public void loadModule(IModule module) {
        modules.put(module.moduleName, module);
    }

    /**
     * Hands the event to each module whose config lists the event's type, and to no other.
     */
    public void dispatchEventToModule(IEvent event) {
        for (IModule module : modules.values()) {
            if (module.moduleData.containsKey(event.eventType)) {
                event.AttachModule(module);
            }
        }
    }

    /**
     * Calls each module's public method of this name that takes as many arguments as are given;
     * modules without one are skipped.
     */
    public void invokeMethodInModulesByName(String methodName, Object... args) {
        for (IModule module : modules.values()) {
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    try {
                        method.invoke(module, args);
                    } catch (Exception e) {
                        Log.e("BridgeEntry", "invoke " + methodName + " in " + module.moduleName, e);
                    }
                    break;
                }
            }
        }
    }
}
