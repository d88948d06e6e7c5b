/*
 * Registers the behavior-tracking components in a Koin module: three trackers as singletons and
 * the subscription event logger as a factory. Each nested object is a Koin definition that ignores
 * its scope and parameters and calls a no-argument constructor. Nothing is built until a consumer
 * requests one of these types.
 */
package com.brivalor.module

import com.brivalor.fixedwindow.ReminderEventReporter
import com.brivalor.nowplayinglist.NowPlayingListTracker
import com.brivalor.playnow.PlayNowEventTracker
import com.brivalor.ui.behavior.SubscriptionEventLogger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BehaviorModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // single keeps one instance per Koin container, so every consumer shares the same
            // tracker and its state.
            single(definition = NowPlayingListFactory)
            single(definition = PlayNowFactory)
            single(definition = FixedWindowFactory)
            // factory builds a new logger on each request, so loggers never share state.
            factory(definition = BehaviorHandlerFactory)
        }
    }
    object NowPlayingListFactory : (Scope, ParametersHolder) -> NowPlayingListTracker {
        override fun invoke(scope: Scope, args: ParametersHolder): NowPlayingListTracker {
            return NowPlayingListTracker()
        }
    }
    object PlayNowFactory : (Scope, ParametersHolder) -> PlayNowEventTracker {
        override fun invoke(scope: Scope, args: ParametersHolder): PlayNowEventTracker {
            return PlayNowEventTracker()
        }
    }
    object FixedWindowFactory : (Scope, ParametersHolder) -> ReminderEventReporter {
        override fun invoke(scope: Scope, args: ParametersHolder): ReminderEventReporter {
            return ReminderEventReporter()
        }
    }
    object BehaviorHandlerFactory : (Scope, ParametersHolder) -> SubscriptionEventLogger {
        override fun invoke(scope: Scope, args: ParametersHolder): SubscriptionEventLogger {
            return SubscriptionEventLogger()
        }
    }
}
