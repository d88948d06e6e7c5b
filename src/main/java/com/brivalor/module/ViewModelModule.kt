package com.brivalor.module

import com.brivalor.addplaylist.AddPlaylistViewModel
import com.brivalor.advertisement.interstitial.viewmodel.InterstitialAdViewModel
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastFollowedChannelViewModel
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastViewModel
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.gptplaylist.viewmodel.GptPlaylistViewModel
import com.brivalor.lanrivex.viewmodel.UpcomingViewModel
import com.brivalor.listenwithcard.LanriVexCardViewModel
import com.brivalor.mylibrary.view.viewmodel.FavoriteArtistViewModel
import com.brivalor.mylibrary.view.viewmodel.PodcastDownloadEpisodesViewModel
import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import com.brivalor.mylibrary.view.viewmodel.SubscribingListViewModel
import com.brivalor.mylibrary2.MyLibraryViewModel
import com.brivalor.nowplayinglist.NowPlayingListViewModel
import com.brivalor.payment.viewmodel.PaymentViewModel
import com.brivalor.playnow.mymoods.viewmodel.MoodContentSortingViewModel
import com.brivalor.playnow.mymoods.viewmodel.MoodPlaylistAddViewModel
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditCategoryContentViewModel
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsEditViewModel
import com.brivalor.playnow.mymoods.viewmodel.MyMoodsNewCategoryViewModel
import com.brivalor.playnow.viewmodel.PlayNowViewModel
import com.brivalor.profile2.ProfileViewModel
import com.brivalor.settings.viewmodel.AdvancedSettingsViewModel
import com.brivalor.ui.leadingpage.LeadingPageMediaViewModel
import com.brivalor.ui.tellus.viewmodel.TellUsSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Each view model is registered as a factory definition in the root scope.
val viewModelModule = module {
    // Lambdas run only when a screen asks for the view model, so the order of entries carries no
    // meaning. Each entry is keyed by its class alone, with no qualifier, so each class should
    // appear once. Koin builds a new instance on every lookup, but the requesting activity or
    // fragment keeps it in its ViewModelStore. That owner therefore reuses one instance until it
    // is cleared.
    viewModel { NowPlayingListViewModel() }
    viewModel { UpcomingViewModel() }
    viewModel { PodcastViewModel() }
    viewModel { PodcastFollowedChannelViewModel() }
    viewModel { PlayNowViewModel() }
    viewModel { PodcastChannelViewModel() }
    viewModel { PodcastDownloadEpisodesViewModel() }
    viewModel { ProfileViewModel() }
    viewModel { LanriVexCardViewModel() }
    viewModel { MyLibraryViewModel() }
    viewModel { FavoriteArtistViewModel() }
    viewModel { SharedPlaylistViewModel() }
    viewModel { SubscribingListViewModel() }
    viewModel { InterstitialAdViewModel() }
    viewModel { MoodContentSortingViewModel() }
    viewModel { MyMoodsNewCategoryViewModel() }
    viewModel { MyMoodsEditCategoryContentViewModel() }
    viewModel { MoodPlaylistAddViewModel() }
    viewModel { MyMoodsEditViewModel() }
    viewModel { FixedWindowViewModel() }
    viewModel { AdvancedSettingsViewModel() }
    viewModel { TellUsSearchViewModel() }
    viewModel { GptPlaylistViewModel() }
    viewModel { AddPlaylistViewModel() }
    viewModel { PaymentViewModel() }
    // All constructors here take no arguments, so no entry pulls dependencies through get().
    viewModel { LeadingPageMediaViewModel() }
}
