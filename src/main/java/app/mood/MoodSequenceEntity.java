/*
 * Immutable value that pairs an entry id with the id of the following entry, read from and written
 * to JSON under the keys id and nextId. It compares and hashes by both ids, prints them in
 * toString, and its copy helpers build a new instance instead of changing this one.
 */
package app.mood;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import com.google.gson.annotations.SerializedName;

public final class MoodSequenceEntity {

	/**
	 * Gson uses the JSON key named here, not the Java field name, so a payload field called
	 * entryId would not be bound.
	 */
	@SerializedName(value = "id")
	private final int entryId;
	@SerializedName(value = "nextId")
	private final int nextEntryId;

	public MoodSequenceEntity(int entryId, int nextEntryId) {
		this.entryId = entryId;
		this.nextEntryId = nextEntryId;
	}


	public final int getId() {
		return this.entryId;
	}

	public final int getNextId() {
		return this.nextEntryId;
	}

	@NotNull
	public final MoodSequenceEntity copy(
		int entryId,
		int nextEntryId
	) {
		return new MoodSequenceEntity(entryId, nextEntryId);
	}

	public final int component1() {
		return this.entryId;
	}

	public final int component2() {
		return this.nextEntryId;
	}

	/**
	 * Equal when it is the same reference, or another MoodSequenceEntity whose two ids both match.
	 */
	@Override
	public boolean equals(@Nullable2 Object other) {
		if (this != other) {
			if (other instanceof MoodSequenceEntity) {
				MoodSequenceEntity entity = (MoodSequenceEntity)other;
				if (this.entryId == entity.entryId && this.nextEntryId == entity.nextEntryId) {
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Example: ids (3, 5) give 3 * 31 + 5 = 98, so swapped pairs such as (5, 3) hash
		// differently.
		return Integer.valueOf(this.entryId).hashCode() * 31 + Integer.valueOf(this.nextEntryId).hashCode();
	}

	@NotNull
	@Override
	public String toString() {
		return "MoodSequenceEntity(id=" + this.entryId + ", nextId=" + this.nextEntryId + ")";
	}

	// static method used by 'copy' default caller; bits set in mask take the current values
	public static MoodSequenceEntity copyWithDefaults(MoodSequenceEntity container, int entryId, int nextEntryId, int mask, Object usage) {
		// Example: a container holding (3, 5) with arguments (9, 7) and mask 1 gives (3, 7); mask
		// 3 gives (3, 5); mask 0 gives (9, 7).
		if ((mask & 1) != 0) {
			entryId = container.entryId;
		}

		if ((mask & 2) != 0) {
			nextEntryId = container.nextEntryId;
		}

		return container.copy(entryId, nextEntryId);
	}
}
