package com.brivalor.module

import kotlinx.coroutines.a2_2
import kotlinx.coroutines.z1_2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@a2_2
@z1_2
val viewModelModule = module {
    // Each creator runs only when its view model is requested, so what it gets from the scope must
    // be registered by then.
    viewModel(definition = MyLibrary2ViewModelCreator)
    viewModel(definition = FavoriteArtistViewModelCreator)
    viewModel(definition = SharedPlaylistViewModelCreator)
    viewModel(definition = SubscribingListViewModelCreator)
    viewModel(definition = InterstitialAdViewModelCreator)
    viewModel(definition = MoodContentSortingViewModelCreator)
    viewModel(definition = MyMoodsNewCategoryViewModelCreator)
    viewModel(definition = MyMoodsEditCategoryContentViewModelCreator)
    viewModel(definition = MyMoodsViewModelCreator)
}
