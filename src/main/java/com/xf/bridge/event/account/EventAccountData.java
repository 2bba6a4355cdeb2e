/*
 * Routes Lua's account events to modules that implement IWrapperAccountData.
 */
package com.xf.bridge.event.account;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperAccountData;

public class EventAccountData extends IEvent {
    public EventAccountData(String eventName) {
        super(eventName);
        // Dispatch filters on this type, so only modules whose config lists ET_ACCOUNT_DATA get
        // the event.
        eventType = EventDefine.ET_ACCOUNT_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // A module that lists the type without implementing the interface fails here with
        // ClassCastException. Unknown event names do nothing.
        IWrapperAccountData wrapper = ((IWrapperAccountData)module);

        switch (this.eventName) {
            case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                wrapper.onLogin(eventParams);
                break;
            case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                wrapper.onRegister(eventParams);
                break;
        }
    }
}
