// Stand-in for AndroidX Core's SharedPreferences.edit.
package androidx.core.content

import android.content.SharedPreferences

/**
 * Lacks AndroidX's commit parameter, so edits are always applied asynchronously.
 */
inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) = edit().also(action).apply()
