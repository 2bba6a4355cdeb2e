/*
 * Routes Lua's pay request to modules that implement IWrapperIAP, passing the event's params
 * unchanged.
 */
package com.xf.bridge.event.pay;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperIAP;

public class EventIAP extends IEvent {
    public EventIAP(String eventName) {
        super(eventName);
        eventType = EventDefine.ET_IAP;
    }

    @Override
    public void AttachModule(IModule module) {
        IWrapperIAP wrapper = ((IWrapperIAP)module);

        // Only IAP_PAY is handled; any other name is ignored.
        switch (this.eventName) {
            case EventDefine.IAP_PAY:
                wrapper.pay(eventParams);
                break;
        }
    }
}
