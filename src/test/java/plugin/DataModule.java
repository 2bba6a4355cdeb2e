/*
 * Records each account and payment data callback that reaches it, in arrival order, so tests can
 * see which events the bridge routed here. The list is static and shared by every instance, and
 * GameTest clears it before each test.
 */
package plugin;

import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperAccountData;
import com.xf.bridge.wrapper.IWrapperIAPData;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A data plug-in as a game adds one; it records each call that reaches it. */
public class DataModule extends IModule implements IWrapperAccountData, IWrapperIAPData {
    /**
     * Callbacks run on the GL thread while the test thread reads, and a copy-on-write list gives
     * readers a stable snapshot.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public DataModule(String moduleName) {
        super(moduleName);
    }

    public void onLogin(JSONObject args) { calls.add("onLogin"); }
    public void onRegister(JSONObject args) { calls.add("onRegister"); }
    public void onPaySuccess(JSONObject args) { calls.add("onPaySuccess"); }
    public void onPayStart(JSONObject args) { calls.add("onPayStart"); }
    /**
     * Unlike the other callbacks, this one also records the user it received.
     */
    public void onLoginSuccess(JSONObject user) { calls.add("onLoginSuccess " + user); }
}
