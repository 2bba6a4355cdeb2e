package com.xf.bridge.module;

import android.support.v4.util.ArrayMap;

/**
 * A bridge module: made by BridgeEntry from a &lt;module name="..."&gt; of PluginConfig.xml. Its
 * data is that element's children, keyed by tag: the event types (ET_...) it takes.
 */
public abstract class IModule {
    protected String moduleName;
    protected ArrayMap moduleData = new ArrayMap();

    public IModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleData(ArrayMap moduleData) {
        this.moduleData = moduleData;
    }
}
