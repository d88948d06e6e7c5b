/*
 * Binds controller types to concrete providers in a Koin module. PlaybackController resolves to a
 * ProfileStore built from the container's UserInfo, PodcastTrackingController to its shared
 * object, and ChannelController to whatever KKApp returns.
 */
package com.brivalor.module

import com.brivalor.service.controller.ChannelController
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PodcastTrackingController
import com.brivalor.service.controller.ProfileStore
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControllerModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single(definition = ControllerServiceFactory)
            single(definition = SharedControllerFactory)
            factory(definition = KKAppControllerFactory)
        }
    }

    object ControllerServiceFactory : (Scope, ParametersHolder) -> PlaybackController {
        override fun invoke(scope: Scope, args: ParametersHolder): PlaybackController {
            // Needs a UserInfo definition in the same container; without one, Koin fails this
            // resolution.
            return ProfileStore(scope.get(UserInfo::class, null, null))
        }
    }

    object SharedControllerFactory : (Scope, ParametersHolder) -> PodcastTrackingController {
        override fun invoke(scope: Scope, args: ParametersHolder): PodcastTrackingController {
            return PodcastTrackingController
        }
    }

    object KKAppControllerFactory : (Scope, ParametersHolder) -> ChannelController {
        override fun invoke(scope: Scope, args: ParametersHolder): ChannelController {
            // Registered as a factory, so each request asks KKApp again instead of reusing the
            // first result.
            return KKApp.getChannelController()
        }
    }
}
