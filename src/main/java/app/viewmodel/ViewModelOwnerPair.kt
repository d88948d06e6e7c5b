package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A wrapper class for [ViewModelStoreOwner] and [SavedStateRegistryOwner].
 * @param storeOwner [ViewModelStoreOwner]
 * @param savedStateOwner [SavedStateRegistryOwner]
 */
@Deprecated("Replaced by ViewModelStoreOwner")
class ViewModelOwnerPair(val storeOwner: ViewModelStoreOwner, val savedStateOwner: SavedStateRegistryOwner? = null) {
    /**
     * Every factory needs a ViewModelStoreOwner. The saved-state owner is optional and is null
     * unless it is given or can be inferred.
     */
    companion object {
        /**
         * Factory method to generate [ViewModelOwnerPair] from an owner that must be a [ViewModelStoreOwner];
         * the owner is also used as the [SavedStateRegistryOwner] if it is one.
         * @param owner ownershipProvider for [ViewModel] and [SavedStateHandle]
         */
        @Deprecated("Replaced by ViewModelStoreOwner")
        fun createFromOwner(owner: Any): ViewModelOwnerPair {
            // The cast throws ClassCastException if owner is not a ViewModelStoreOwner. The
            // saved-state owner is taken only when the same object also implements
            // SavedStateRegistryOwner.
            return ViewModelOwnerPair(
                storeOwner = owner as ViewModelStoreOwner,
                savedStateOwner = if (owner is SavedStateRegistryOwner) owner else null
            )
        }

        /**
         * Factory method to generate [ViewModelOwnerPair] by given owners.
         * @param storeOwner [ViewModelStoreOwner]
         * @param savedStateOwner [SavedStateRegistryOwner]
         */
        @Deprecated("Replaced by ViewModelStoreOwner")
        fun createWith(storeOwner: ViewModelStoreOwner, savedStateOwner: SavedStateRegistryOwner? = null): ViewModelOwnerPair {
            return ViewModelOwnerPair(
                storeOwner = storeOwner,
                savedStateOwner = savedStateOwner
            )
        }

        /**
         * Factory method to generate [ViewModelOwnerPair] from [ViewModelStoreOwner].
         * @param storeOwner [ViewModelStoreOwner]
         */
        @Deprecated("Replaced by ViewModelStoreOwner")
        fun createFrom(storeOwner: ViewModelStoreOwner): ViewModelOwnerPair {
            // The saved-state owner is always null here.
            return ViewModelOwnerPair(
                storeOwner = storeOwner
            )
        }
    }
}
