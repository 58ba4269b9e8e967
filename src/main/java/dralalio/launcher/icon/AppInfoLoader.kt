/*
 * Fills a label view and an image view with one application's name and icon, both read through the
 * activity's package manager inside a suspend call.
 */
package dralalio.launcher.icon

import android.content.pm.ApplicationInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInfoLoader(private val labelView: TextView,
                    private val iconView: AppCompatImageView,
                    private val appInfo: ApplicationInfo,
                    private val activity: ApplyIconPackActivity) {

    suspend fun load() {
        // Label and icon are loaded off the main thread, then shown on it
        val (label, icon) = withContext(Dispatchers.IO) {
            val label = appInfo.loadLabel(activity.packageManager)
            val icon = appInfo.loadIcon(activity.packageManager)
            // Both values are returned as one pair so they leave the IO block together.
            label to icon
        }

        // The views are set after withContext returns, in the caller's coroutine context.
        labelView.text = label
        iconView.setImageDrawable(icon)
    }
}
