/*
 * Keeps one shared list of channel modules, which stays empty until initModules fills it.
 */
package com.pelnolio.module;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ModuleManager {
    private static ModuleManager instance = null;
    private List<IModule> moduleList = new ArrayList<>();

    public synchronized static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    /**
     * Returns the live list. initModules swaps in a new list, so a list fetched earlier keeps the
     * old modules.
     */
    public List<IModule> getModuleList() {
        return moduleList;
    }

    /**
     * Makes the list afresh from the channel modules registered for java.util.ServiceLoader
     * (META-INF/services/com.pelnolio.module.IModule).
     */
    public void initModules() {
        List<IModule> list = new ArrayList<>();
        // Each call builds new module instances, because a fresh ServiceLoader instantiates every
        // provider again.
        for (IModule module : ServiceLoader.load(IModule.class, IModule.class.getClassLoader())) {
            list.add(module);
        }
        moduleList = list;
    }
}
