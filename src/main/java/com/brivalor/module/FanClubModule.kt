package com.brivalor.module

import com.brivalor.artistclub.prompt.ArtistClubPromptActions
import com.brivalor.artistclub.prompt.ArtistClubPromptBehavior
import com.brivalor.artistclub.prompt.ArtistClubPromptRepository
import com.brivalor.artistclub.prompt.ArtistClubPromptViewModel
import com.brivalor.domain.usecase.ArtistClubPromptUseCase
import com.brivalor.fanclub.ClubMembershipRepository
import com.brivalor.fanclub.viewmodel.CommentViewModel
import com.brivalor.fanclub.viewmodel.FanClubEditPostViewModel
import com.brivalor.fanclub.viewmodel.FanClubViewModel
import com.brivalor.fanclub.viewmodel.PostDetailViewModel
import com.brivalor.repository.remote.api.FanClubApi
import com.brivalor.repository.remote.util.ServiceFactory
import com.brivalor.ui.util.KKUrlDecorator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import v4.FanClubPostInfo

/**
 * The fan club: its API, the user's club memberships, the artist club prompt and the club screens'
 * view models.
 */
val fanClubModule = module {
    single { get<ServiceFactory>().createService(FanClubApi::class.java) }
    single { ClubMembershipRepository(get()) }
    single { ArtistClubPromptRepository() } bind ArtistClubPromptUseCase::class
    single<ArtistClubPromptBehavior> { ArtistClubPromptActions(get(), get()) }
    factory { KKUrlDecorator(androidContext(), get()) }
    viewModel { ArtistClubPromptViewModel(get(), get()) }
    viewModel { FanClubViewModel(get(), get(), get()) }
    viewModel { (postInfo: FanClubPostInfo?, postId: String) -> PostDetailViewModel(postInfo, postId, get(), get(), get()) }
    viewModel { CommentViewModel(get()) }
    viewModel { FanClubEditPostViewModel(androidContext(), get()) }
}
