/*
 * Holds fragment helpers built on Koin. One swaps a container's fragment by its type, so the
 * fragment manager creates the instance. The other picks the FragmentFactory that does that
 * creating.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentTransaction
import org.koin.android.ext.android.getKoin
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.scope.Scope

/**
 * The reified F lets a caller write replaceWithFragment<SomeFragment>(id) without passing a class.
 */
inline fun <reified F : Fragment> FragmentTransaction.replaceWithFragment(
    @IdRes containerViewId: Int, args: Bundle? = null, tag: String? = null
): FragmentTransaction = replace(containerViewId, F::class.java, args, tag)

/**
 * A given scope yields a KoinFragmentFactory bound to it. With null, the factory comes from the
 * global Koin container. Set it before fragments are restored.
 */
fun FragmentActivity.setFragmentFactory2(scope: Scope? = null) {
    scope?.let {
        supportFragmentManager.fragmentFactory = KoinFragmentFactory(it)
    } ?: run {
        supportFragmentManager.fragmentFactory = getKoin().get(FragmentFactory::class, null, null)
    }
}
