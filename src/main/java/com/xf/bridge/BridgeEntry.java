/*
 * Startup for the bridge: init stores the context in ActivityTool, then reads the module section
 * of PluginConfig.xml and creates one plugin object per module entry by reflection. Each object
 * that was created is handed its config map and registered with ModuleManager.
 */
package com.xf.bridge;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.xf.bridge.module.IModule;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.parser.DomXmlParser;
import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.tool.ReflectTool;

import java.util.Map;
import java.util.Set;

//入口(入口状态有：初始化各类状态配置（即Module初始化状态信, 初始化ActivityTool)
public class BridgeEntry {
    public static void init(Context ctx){
        // This must run before initModules, because the config file is opened through
        // ActivityTool's asset manager when no OBB file is present.
        ActivityTool.init(ctx);
        initModules();
    }

    //dom方式解析plugin配置
    private static void initModules() {
        DomXmlParser domXmlParser = new DomXmlParser("PluginConfig.xml");
        ArrayMap modules = domXmlParser.parseModules();
        Set<Map.Entry<String, ArrayMap>> entrySet = modules.entrySet();

        for(Map.Entry<String, ArrayMap> entry : entrySet){
            String moduleName = entry.getKey();
            ArrayMap moduleData = entry.getValue();
            // A module keyed "Account" becomes the class name "plugin.Account"; a null result
            // leaves that module unregistered.
            String className = "plugin."+moduleName;
            IModule module = (IModule)ReflectTool.regInstance(className, moduleName);
            if(module != null){
                module.setModuleData(moduleData);
                ModuleManager.getInstance().loadModule(module);
            }
        }
    }
}
