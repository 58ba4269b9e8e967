/*
 * Holds the launcher's app-wide state. The Application subclass lazily wraps a private preferences
 * store in Settings, and one DialogManager instance is exposed as dialogManager, loader and
 * listener. IconRefresher, when constructed, caches the resources of a stored package in Settings.
 * DialogManager caches raw resource text by key and can trim that cache. DialogState completes a
 * deferred on dismissal, which DialogHost awaits.
 */
package app.dialog

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import androidx.core.content.edit
import dralalio.launcher.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred

class Launcher : Application() {
    /**
     * Lazy because property initializers run in the Application constructor, before the base
     * context that getSharedPreferences needs is attached.
     */
    val settings by lazy { Settings(getSharedPreferences("launcher", MODE_PRIVATE)) }
    val dialogManager = DialogManager()
    /**
     * loader and listener refer to the same object as dialogManager, so all three share one loaded
     * map.
     */
    val loader = dialogManager
    val listener = dialogManager
}

class Settings(val prefs: SharedPreferences) {
    val busy = AtomicBoolean()
    var iconPackCache: Resources? = null
    val animationRes = R.raw.notif
}

class Event(val launcher: Launcher)

class IconRefresher(launcher: Launcher, mode: RefreshMode, force: Boolean) {
    enum class RefreshMode { ALL_ICONS }

    init {
        // With no stored package this sets the cache to null, dropping any earlier value; an
        // uninstalled package makes getResourcesForApplication throw NameNotFoundException.
        launcher.settings.iconPackCache = launcher.settings.prefs.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null)
            ?.let { launcher.packageManager.getResourcesForApplication(it) }
    }
}

class DialogManager {
    val loaded = LinkedHashMap<String, String>()

    fun load(owner: Launcher, key: String, res: Int, fallback: String?): String? {
        // The resource is read only on the first call for a key, so a later call with another res
        // still gets the cached text. Empty text yields fallback, which may be null.
        val text = loaded.getOrPut(key) { owner.resources.openRawResource(res).reader().use { it.readText() } }
        return text.ifEmpty { fallback }
    }

    fun refresh(keep: Int) {
        // Insertion order leaves the newest keep keys: with a, b, c and keep 1, a and b are
        // removed. The toList copy lets removal run while iterating.
        loaded.keys.toList().dropLast(keep).forEach(loaded::remove)
    }

    fun onSynced() = logEvent("synced")

    fun logEvent(name: String) {
        Log.i("DialogManager", name)
    }
}

class DialogState(context: Context) : Dialog(context) {
    private val launcher = context.applicationContext as Launcher
    val dismissed = CompletableDeferred<Unit>()

    init {
        setContentView(R.layout.notif_dialog)
        // Only the first dismissal completes the deferred.
        setOnDismissListener { dismissed.complete(Unit) }
    }

    fun setFlag(flag: String, value: Boolean) = launcher.settings.prefs.edit { putBoolean(flag, value) }

    fun current() = launcher.dialogManager
}

class DialogHost(val state: DialogState, val context: Launcher) {
    suspend fun waitForDismiss() = state.dismissed.await()
}

class HostHolder(val host: DialogHost)

class Host(val owner: Launcher, val key: String)

class UiEvent(val flag: String)
