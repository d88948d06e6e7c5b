/*
 * Registers app-wide singletons in a Koin module: existing Kotlin objects and app-held values are
 * exposed under their types, and the other classes are built on first request. InAppBillingUtil
 * and KKUrlDecorator draw their dependencies from the same container, so BillingRepository and
 * PlaybackService must be resolvable when they are first requested.
 */
package com.brivalor.module

import com.brivalor.domain.repository.BillingRepository
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.payment.model.InAppBillingUtil
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.LoginController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.TrackInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.ProtocolHelper
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.KKUrlDecorator
import app.flags2.FeatureFlags
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.dsl.module
import com.brivalor.service.`object`.AccountInfo
import com.brivalor.service.controller.LiveService

@ExperimentalCoroutinesApi
val serviceModule = module {
    // Requests for UserInfo receive a TrackInfo instance.
    single<UserInfo> { TrackInfo() }

    single<MembershipUtils> { MembershipUtils }

    single<ProtocolHelper> { ProtocolHelper }

    single<LoginController> { LoginController }

    single<FeatureFlags> { KKApp.featureFlags }

    // The runner and dispatcher are created here for this single instance rather than resolved
    // from Koin.
    single<InAppBillingUtil> { InAppBillingUtil(get<BillingRepository>(), OrderedTaskRunner(), InAppBillingUtil.EventDispatcher()) }

    single<CPLController> { CPLController }

    // The live screen's user and its chat access.
    single { AccountInfo() }

    single { LiveService() }

    // Uses whatever KKApp.appContext holds at the moment this is first resolved.
    single<KKUrlDecorator> { KKUrlDecorator(KKApp.appContext, get<PlaybackService>()) }
}
