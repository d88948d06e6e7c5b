/*
 * Models every kind of home screen item, from loading and empty placeholders to the content
 * sections, as subtypes of one sealed class, so a `when` over HomeState can cover all cases. Most
 * subtypes are data classes whose equality uses constructor fields only, so mutable properties
 * declared in a class body do not affect comparisons.
 */
package app.home

import app.reminder.ActionButtonInfo
import app.reminder.ReminderInfo

public sealed class HomeState {
	public object Loading: HomeState()

	public object Empty: HomeState()

	public data class Progress(val progress: Int): HomeState()

	public data class NoticeMedium(val data: ReminderInfo): HomeState()

	public data class NoticeMediumLocal(
		val id: String,
		val title: String,
		val description: String,
		val imgRes: Int,
		val action: ActionButtonInfo?,
		val sourceType: String
	): HomeState()

	/**
	 * refreshItem holds another HomeState, so a header can carry a nested item alongside its own
	 * text.
	 */
	public data class SectionHeader(
		val title: String,
		val description: String? = null,
		val refreshItem: HomeState? = null
	): HomeState()

	public data class GPTEntrance(
		val uri: String,
		val title: String,
		val message: String,
		val button: String
	): HomeState()

	public data class RecentlyPlayed(
		val category: String = "recent_play",
		val categoryName: String = "Recent Play",
		val items: List<RecentInfo> = arrayListOf(),
		val name: String = "Recent Play",
		val hasMore: Boolean = false
	): HomeState()

	public data class LatestPodcast(
		val category: String? = "latest_following",
		val categoryName: String? = "latest-following",
		val items: List<LatestEpisodeItem> = emptyList()
	): HomeState()

	public data class DailyDiscovery(val items: DailyDiscoveryInfo): HomeState()

	public data class RecommendedArtists(val items: List<ArtistPlaylistInfo>): HomeState()

	public data class SongBased(val items: List<SongBasedItemInfo>): HomeState()

	public data class DailyPlaylist(val isFailover: Boolean, val items: List<DailyPlaylistInfo>): HomeState()

	/**
	 * currentLoading is a constructor var, so changing it after creation also changes this
	 * object's equals and hashCode results.
	 */
	public data class Sparkle(
		val title: String,
		val subTitle: String,
		val data: List<SparkleSeedInfo>,
		var currentLoading: SparkleLoadingInfo
	): HomeState()

	public data class MoodCategory(
		val id: Int,
		var tabName: String,
		val isOfficial: Boolean,
		val isAd: Boolean,
		val officialId: String = "",
		val type: Int
	): HomeState() {
		// Being a body property, playlists is left out of equals, hashCode and toString, and
		// copy() produces an instance with playlists null.
		public var playlists: List<MoodPlaylist>? = null

		public val isAdCategory: Boolean
			get() = isAd
	}

	public data class SelectableMoodPlaylistItem(
		var isSelected: Boolean,
		var info: MoodPlaylist
	): HomeState()

	public data class MoodPlaylist(
		val id: String,
		val type: PlaylistType
	): HomeState() {
		/**
		 * Equality uses only id and type; these text and sort fields are not compared and reset to
		 * defaults in copy().
		 */
		public var textOne: String = ""

		public var textTwo: String = ""

		public var textThree: String = ""

		public var textFour: String = ""

		public var sortKey: Int? = null

		public var sortOrder: Int? = null
	}

	public data class MyMoods(
		var index: Int,
		val items: List<MoodCategory>,
		val isFailover: Boolean
	): HomeState() {
		/**
		 * isLoaded is outside the constructor, so copy() always starts it at false.
		 */
		public var isLoaded: Boolean = false


		/**
		 * Compares by identity, so two MyMoods with the same index, items and flag are unequal
		 * unless they are the same instance.
		 */
		override fun equals(other: Any?): Boolean {
			return other === this;		    }
		}
}
