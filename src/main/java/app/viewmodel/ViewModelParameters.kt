/*
 * Holds what is needed to resolve a ViewModel of clazz: an optional qualifier, lazy suppliers for
 * the state Bundle and the Koin parameters, and the store and saved-state owners.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class ViewModelParameters<T : Any> (
    val clazz: KClass<T>,
    val qualifier: Qualifier? = null,
    val state: (() -> Bundle)? = null,
    val parameters: (() -> ParametersHolder)? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val savedStateOwner: SavedStateRegistryOwner? = null
)
