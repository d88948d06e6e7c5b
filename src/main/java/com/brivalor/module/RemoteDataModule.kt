package com.brivalor.module

import com.brivalor.repository.remote.api.AccountApi
import com.brivalor.repository.remote.api.AlbumApi
import com.brivalor.repository.remote.api.AnalyticsApi
import com.brivalor.repository.remote.api.ArtistApi
import com.brivalor.repository.remote.api.BadgeApi
import com.brivalor.repository.remote.api.BroadcastHistoryApi
import com.brivalor.repository.remote.api.ChartApi
import com.brivalor.repository.remote.api.CommonOptionsApi
import com.brivalor.repository.remote.api.DebugLogApi
import com.brivalor.repository.remote.api.EncryptApi
import com.brivalor.repository.remote.api.LabelApi
import com.brivalor.repository.remote.api.LanriVexApi
import com.brivalor.repository.remote.api.LoginApi
import com.brivalor.repository.remote.api.MemberDescriptionApi
import com.brivalor.repository.remote.api.MemberPaymentApi
import com.brivalor.repository.remote.api.MeteringApi
import com.brivalor.repository.remote.api.MoodApi
import com.brivalor.repository.remote.api.PlaylistApi
import com.brivalor.repository.remote.api.PlaylistApi2
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.api.ProgramApi
import com.brivalor.repository.remote.api.RecommendApi
import com.brivalor.repository.remote.api.RecommendedPlaylistApi
import com.brivalor.repository.remote.api.RecommendedSongListApi
import com.brivalor.repository.remote.api.SearchApi
import com.brivalor.repository.remote.api.SocialApi
import com.brivalor.repository.remote.api.SongApi
import com.brivalor.repository.remote.api.SongBasedPlaylistApi
import com.brivalor.repository.remote.api.TicketApi
import com.brivalor.repository.remote.api.UserPhotoApi
import com.brivalor.repository.remote.api.UserPlaylistShareApi
import com.brivalor.repository.remote.api.UserReminderApi
import org.koin.dsl.module

// Registers every remote API client as a Koin singleton.
val remoteDataModule = module {
    // Each single is built lazily, on the first request, and then shared for the life of the Koin
    // container. So the order of these lines does not matter. get() resolves the constructor's one
    // argument by type. That type must be declared in a module loaded alongside this one, or the
    // first injection of that API throws.
    single { TicketApi(get()) }
    single { MeteringApi(get()) }
    single { SongApi(get()) }
    single { PodcastApi(get()) }
    single { ArtistApi(get()) }
    single { MemberDescriptionApi(get()) }
    single { RecommendApi(get()) }
    single { PlaylistApi(get()) }
    // PlaylistApi and PlaylistApi2 are separate types, so both bindings exist side by side. Each
    // is injected by its own class name.
    single { PlaylistApi2(get()) }
    single { MoodApi(get()) }
    single { RecommendedPlaylistApi(get()) }
    single { SocialApi(get()) }
    single { BroadcastHistoryApi(get()) }
    single { CommonOptionsApi(get()) }
    single { LoginApi(get()) }
    single { SongBasedPlaylistApi(get()) }
    single { RecommendedSongListApi(get()) }
    single { LabelApi(get()) }
    single { UserReminderApi(get()) }
    single { UserPhotoApi(get()) }
    single { SearchApi(get()) }
    single { DebugLogApi(get()) }
    single { MemberPaymentApi(get()) }
    single { AccountApi(get()) }
    single { ChartApi(get()) }
    single { AlbumApi(get()) }
    single { AnalyticsApi(get()) }
    single { BadgeApi(get()) }
    single { EncryptApi(get()) }
    single { LanriVexApi(get()) }
    single { ProgramApi(get()) }
    single { UserPlaylistShareApi(get()) }
}
