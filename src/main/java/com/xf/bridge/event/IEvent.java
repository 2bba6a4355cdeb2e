package com.xf.bridge.event;

import com.xf.bridge.module.IModule;

import org.json.JSONObject;

/**
 * An event from Lua: its name (EventDefine), its type (the module family that takes it) and its
 * params. AttachModule maps the name to the call on the module's wrapper.
 */
public abstract class IEvent {
    public String eventName;
    public String eventType;
    protected JSONObject eventParams;

    public IEvent(String eventName) {
        this.eventName = eventName;
    }

    public void setEventParams(JSONObject eventParams) {
        this.eventParams = eventParams;
    }

    public abstract void AttachModule(IModule module);
}
