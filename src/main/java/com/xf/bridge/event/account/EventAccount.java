/*
 * Account event tagged ET_ACCOUNT that, when attached to a module, calls login or logout on it
 * with the event's parameters.
 */
package com.xf.bridge.event.account;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperAccount;

public class EventAccount extends IEvent {
    public EventAccount(String eventName) {
        super(eventName);
        eventType = EventDefine.ET_ACCOUNT;
    }

    @Override
    public void AttachModule(IModule module){
        // The module must implement IWrapperAccount or this cast throws ClassCastException; names
        // other than the two cases do nothing.
        IWrapperAccount wrapper = ((IWrapperAccount)module);

        switch(this.eventName){
            case EventDefine.ACCOUNT_LOGIN:
                wrapper.login(eventParams);
                break;
            case EventDefine.ACCOUNT_LOGOUT:
                wrapper.logout(eventParams);
                break;
        }
    }
}
