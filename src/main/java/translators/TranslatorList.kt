package translators

import kotlin.reflect.jvm.internal.impl.types.b1_2

/**
 * Wraps the translators list; order and contents are kept exactly as passed in.
 */
class TranslatorList (
    val translators: List<b1_2>
)
