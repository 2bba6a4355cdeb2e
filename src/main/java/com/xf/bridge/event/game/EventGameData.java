/*
 * Game-data event tagged ET_GAME_DATA. AttachModule casts the target module to IWrapperGameData
 * and forwards the event's parameters to the one callback whose event name matches; unmatched
 * names do nothing.
 */
package com.xf.bridge.event.game;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperGameData;

public class EventGameData extends IEvent {
    public EventGameData(String eventName) {
        super(eventName);
        eventType = EventDefine.ET_GAME_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // The module must implement IWrapperGameData, or this cast throws ClassCastException
        // before any case runs.
        IWrapperGameData wrapper = ((IWrapperGameData)module);

        switch (this.eventName){
            case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                wrapper.onRoleCreate(eventParams);
               break;
            case EventDefine.GAME_DATA_ON_ENTER_GAME:
               wrapper.onEnterGame(eventParams);
               break;
            case EventDefine.GAME_DATA_ON_LEVEL_UP:
               wrapper.onLevelUp(eventParams);
               break;
            case EventDefine.GAME_DATA_ON_VIP_UP:
               wrapper.onVipUp(eventParams);
               break;
            // Names and methods differ here: GAME_DATA_ON_REBORN_UP calls onReborn, and
            // GAME_DATA_ON_LOG below calls onLogData.
            case EventDefine.GAME_DATA_ON_REBORN_UP:
                wrapper.onReborn(eventParams);
                break;
            case EventDefine.GAME_DATA_ON_EXTRA:
                wrapper.onExtra(eventParams);
                break;
            case EventDefine.GAME_DATA_ON_LOG:
                wrapper.onLogData(eventParams);
                break;
        }
    }
}
