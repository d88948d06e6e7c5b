package app.protocol2;

import app.annotation3.NonNull2;
import app.protocol.ProtocolInfo;

import com.brivalor.ui.util.protocol.ProtocolManager;

public interface ProtocolCallback {
    void onResult(@NonNull2 ProtocolInfo info, @NonNull2 ProtocolManager manager);
}
