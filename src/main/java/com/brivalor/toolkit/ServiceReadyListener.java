package com.brivalor.toolkit;

import com.brivalor.library.utils.DoneListener;

class ServiceReadyListener implements DoneListener {

    final KKService service;

    ServiceReadyListener(final KKService service) {
        this.service = service;
    }

    @Override
    public void onDone() {
        KKService.started = true;
        for (int i=0; i < KKService.listeners.size(); i++) {
            KKServiceListener listener = KKService.listeners.get(i);
            if (null != listener) {
                listener.onStarted(KKService.state);
            }
        }
        service.onServiceStarted(KKService.state);
    }
}
