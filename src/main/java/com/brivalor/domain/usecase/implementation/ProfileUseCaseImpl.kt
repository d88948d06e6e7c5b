package com.brivalor.domain.usecase.implementation

import app.mode.ChannelInfo
import app.media.Msno
import app.music.info.UserInfo
import program.ChannelProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import profile.section.ProfileSection

class ProfileUseCaseImpl {
    class SharedPlaylistFlow(
        private val items: Flow<Pair<OffsetToken, List<PlaylistWithTracks>?>>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : Flow<ProfileSection.SharedPlaylist?> {
        /**
         * Each collection collects items again and maps every emitted page into one section.
         */
        override suspend fun collect(collector: FlowCollector<ProfileSection.SharedPlaylist?>) {
            items.collect(
                SharedPlaylistMapCollector(
                    collector = collector,
                    useCase = useCase,
                    msno = msno
                )
            )
        }
    }


    private class SharedPlaylistMapCollector(
        private val collector: FlowCollector<ProfileSection.SharedPlaylist?>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : FlowCollector<Pair<OffsetToken, List<PlaylistWithTracks>?>> {
        override suspend fun emit(value: Pair<OffsetToken, List<PlaylistWithTracks>?>) {
            // Checked again on every page, so a change in the current user shows up on the next
            // emission.
            val isMe = useCase.isMyself(msno)

            // An absent or empty page gives the profile owner an empty section, while for other
            // users it emits null.
            val data = when {
                (value.second.isNullOrEmpty()) -> {
                    if (isMe) ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlists = emptyList()
                    ) else null
                }

                // Only the first 10 playlists are shown while more pages remain
                (value.second?.size ?: 0 >= 10) && (value.first != "") -> {
                    // Reaching this branch guarantees at least 10 items, so subList(0, 10) cannot
                    // go out of bounds.
                    ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlists = value.second?.subList(0, 10)
                    )
                }

                else -> {
                    ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlists = value.second
                    )
                }
            }
            collector.emit(data)
        }
    }


    class FetchLanriVexFlatMap(
        private val userInfo: UserInfo,
        private var useCase: ProfileUseCaseImpl,
        private var msno: Msno
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<ProfileSection.Broadcast?>,
            value: Unit
        ) {
            val channelInfo: ChannelInfo? = userInfo.channelInfo
            val flow = when {
                // A live channel is emitted directly as a single item, and no programs are
                // fetched.
                channelInfo != null -> {
                    val action = useCase.generateLanriVexActionOf(msno, userInfo)
                    flowOf(
                        ProfileSection.Broadcast.IsBroadcasting(
                            action,
                            channelInfo,
                            userInfo.shareUrl,
                            channelInfo.djId != msno.encryptedMsno
                        )
                    )
                }

                else -> {
                    LanriVexFlow(
                        useCase.lanriVexRepository.fetchPrograms(userInfo.channelIdAlias, 10),
                        useCase,
                        msno
                    )
                }
            }
            collector.emitAll(flow)
        }
    }

    private class LanriVexMapCollector(
        private val collector: FlowCollector<ProfileSection.Broadcast?>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno,
    ) : FlowCollector<List<ChannelProgram>> {
        override suspend fun emit(value: List<ChannelProgram>) {
            collector.emit(
                when {
                    // No programs gives the profile owner NoBroadcast, while for other users it
                    // emits null.
                    value.isEmpty() -> {
                        val isMe = useCase.userRepository.isMe(msno.decryptedMsno)
                        if (isMe) ProfileSection.Broadcast.NoBroadcast else null
                    }

                    else -> {
                        // Only the first program is used. The isEmpty check above keeps value[0]
                        // in range.
                        val isMe = useCase.userRepository.isMe(msno.decryptedMsno)
                        // Start time is converted from seconds to milliseconds
                        ProfileSection.Broadcast.HasBroadcast(
                            value[0].startTime * 1000,
                            value[0].coverUrl,
                            isMe
                        )
                    }
                }
            )
        }
    }

    private class LanriVexFlow(
        private val programs: Flow<List<ChannelProgram>>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : Flow<ProfileSection.Broadcast?> {
        override suspend fun collect(
            collector: FlowCollector<ProfileSection.Broadcast?>
        ) {
            programs.collect(LanriVexMapCollector(collector, useCase, msno))
        }

    }

    class LanriVexListMerger {
        operator fun invoke(
            leftItem: ProfileSection.Broadcast?,
            rightItem: ProfileSection?
        ): List<ProfileSection>? {
            // Returns null only when both inputs are null. A right item that is neither
            // UpcomingUser nor UpcomingChannel is dropped, so with a null left item the result can
            // be an empty list.
            if (leftItem != null || rightItem != null) {
                // Upcoming user entries go before the broadcast, upcoming channel entries after it
                return buildList {
                    if (rightItem != null) {
                        if (rightItem is ProfileSection.Broadcast.UpcomingUser) add(rightItem)
                    }
                    if (leftItem != null) add(leftItem)
                    if (rightItem != null) {
                        if (rightItem is ProfileSection.Broadcast.UpcomingChannel) add(rightItem)
                    }
                }
            }
            return null
        }
    }
}
