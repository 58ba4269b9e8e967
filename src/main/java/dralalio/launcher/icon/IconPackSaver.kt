/*
 * Records the chosen icon pack as the launcher's current pack, then sends the user to the home
 * screen. save reads the app label on the IO dispatcher, writes the package name and label to the
 * settings preferences, clears the cached pack, constructs an IconRefresher for all icons, and
 * finally launches home and finishes the activity.
 */
package dralalio.launcher.icon

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.core.content.edit
import app.dialog.Event
import app.dialog.IconRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IconPackSaver(private val packageName: String,
                    private val model: Event,
                    private val activity: ApplyIconPackActivity,
                    private val appInfo: ApplicationInfo) {

    suspend fun save() {
        // toString turns the CharSequence label into the String that putString needs.
        val label = withContext(Dispatchers.IO) {
            appInfo.loadLabel(activity.packageManager)
        }.toString()

        with(model.launcher.settings) {
            busy.set(false)
            prefs.edit {
                putString("dralalio.launcher.key.ICON_PACK_PACKAGE", packageName)
                putString("dralalio.launcher.key.ICON_PACK_LABEL", label)
            }
            iconPackCache = null
        }
        IconRefresher(model.launcher, IconRefresher.RefreshMode.ALL_ICONS, true)
        // Return to the launcher's home screen
        activity.startActivity(Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .setPackage(activity.packageName)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            ActivityOptions.makeCustomAnimation(activity, 0, android.R.anim.fade_out).toBundle())
        activity.finish()
    }
}
