// Stands in for the Amazon IVS broadcast SDK's local stream (ivs-broadcast, served by no registry
// here): a stream of a device of this phone, with no preview.
package com.amazonaws.ivs.broadcast;

public class LocalStageStream extends StageStream {
    LocalStageStream(Device device, Type type) {
        super(device, null, type);
    }

    /**
     * Mutes or unmutes what this device sends to the stage.
     */
    public void setMuted(boolean muted) {
        setMutedInternal(muted);
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        return null;
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        return null;
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        return null;
    }
}
