package com.brivalor.module

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Each view model is registered as a factory definition in the root scope.
@ExperimentalCoroutinesApi
@FlowPreview
val viewModelModule = module {
    // Each definition runs only when a screen asks for the view model, so the order of entries
    // carries no meaning, and what it gets from the scope must be registered by then. Each entry
    // is keyed by its class alone, with no qualifier, so each class should appear once. Koin
    // builds a new instance on every lookup, but the requesting activity or fragment keeps it in
    // its ViewModelStore. That owner therefore reuses one instance until it is cleared.
    viewModel(definition = NowPlayingListViewModelDefinition)
    viewModel(definition = LanriVexViewModelDefinition)
    viewModel(definition = PodcastFragmentViewModelDefinition)
    viewModel(definition = PodcastViewModelDefinition)
    viewModel(definition = PlayNowViewModelDefinition)
    viewModel(definition = DiscoverPodcastViewModelFactory)
    viewModel(definition = MyLibraryViewModelFactory)
    viewModel(definition = ProfileViewModelFactory)
    viewModel(definition = LanriVexCardViewModelFactory)
    viewModel(definition = MyLibrary2ViewModelCreator)
    viewModel(definition = FavoriteArtistViewModelCreator)
    viewModel(definition = SharedPlaylistViewModelCreator)
    viewModel(definition = SubscribingListViewModelCreator)
    viewModel(definition = InterstitialAdViewModelCreator)
    viewModel(definition = MoodContentSortingViewModelCreator)
    viewModel(definition = MyMoodsNewCategoryViewModelCreator)
    viewModel(definition = MyMoodsEditCategoryContentViewModelCreator)
    viewModel(definition = MyMoodsViewModelCreator)
    viewModel(definition = MyMoodsEditViewModelDefinition)
    viewModel(definition = FixedWindowViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = TellusViewModelDefinition)
    viewModel(definition = GptPlaylistViewModelDefinition)
    viewModel(definition = AddPlaylistViewModelDefinition)
    viewModel(definition = PaymentViewModelDefinition)
    viewModel(definition = LeadingPageViewModelDefinition)
}

@JvmName("viewModelModuleOf")
fun getViewModelModule() = viewModelModule
