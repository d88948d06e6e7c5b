package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelParameters
import org.koin.core.scope.Scope

/**
 * Koin ViewModelFactory - based on instance factory to resolve ViewModel
 *
 * @param scope : current component scope Koin component to use
 * @param parameters : ViewModel parameters passed
 */
@Suppress("UNCHECKED_CAST")
class KoinViewModelFactory<T : ViewModel>(
        val scope: Scope,
        val parameters: ViewModelParameters<T>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. The class comes from parameters, so the cast to the requested type is
     * unchecked, and a mismatch only fails where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(clazz = parameters.clazz, qualifier = parameters.qualifier, parameters = parameters.parameters) as T
    }
}
