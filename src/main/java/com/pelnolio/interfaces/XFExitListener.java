/*
 * Callbacks for an exit request: its outcome, or no exit handler.
 */
package com.pelnolio.interfaces;

public interface XFExitListener {
    void onSdkExit(boolean exit);
    void onNoExiterProvide();
}
