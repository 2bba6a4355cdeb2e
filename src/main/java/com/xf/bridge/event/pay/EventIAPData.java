/*
 * Routes pay-start and pay-success events to modules implementing IWrapperIAPData; dispatch picks
 * them by ET_IAP_DATA in their config.
 */
package com.xf.bridge.event.pay;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperIAPData;

public class EventIAPData extends IEvent {
    public EventIAPData(String eventName) {
        super(eventName);
        eventType = EventDefine.ET_IAP_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // A module listed for this type must implement the interface, or the cast throws
        // ClassCastException.
        IWrapperIAPData wrapper = ((IWrapperIAPData)module);

        switch (this.eventName) {
            case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                wrapper.onPaySuccess(eventParams);
                break;
            case EventDefine.IAP_DATA_ON_PAY_START:
                wrapper.onPayStart(eventParams);
                break;
        }
    }
}
