/*
 * Callback that receives a non-null ProtocolInfo together with a non-null ProtocolManager.
 */
package app.protocol2;

import org.jetbrains.annotations.NotNull;
import app.protocol.ProtocolInfo;

import com.brivalor.ui.util.protocol.ProtocolManager;

public interface ProtocolCallback {
    void onResult(@NotNull ProtocolInfo info, @NotNull ProtocolManager manager);
}
