/*
 * Supplies a PlayParams object on request through getParams.
 */
package com.brivalor.ui.listener;

import com.brivalor.service.media.PlayParams;

public interface PlayParamsProvider {
    PlayParams getParams();
}
