// Stand-in for the Egret native player, which no registry serves: only what MainActivity uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
