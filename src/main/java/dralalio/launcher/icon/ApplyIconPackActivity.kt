/*
 * Reads the package named in the intent and hands its app info and views to AppInfoLoader, then to
 * IconPackSaver. Both run in one main-thread coroutine, so saving starts only after loading
 * returns.
 */
package dralalio.launcher.icon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.dialog.Event
import app.dialog.Launcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ApplyIconPackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(android.R.layout.activity_list_item)
        // A missing extra throws NullPointerException, and an unknown package throws
        // NameNotFoundException.
        val pack = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME)!!
        val appInfo = packageManager.getApplicationInfo(pack, 0)
        val activity = this
        MainScope().launch {
            AppInfoLoader(findViewById(android.R.id.text1), findViewById(android.R.id.icon), appInfo, activity).load()
            IconPackSaver(pack, Event(application as Launcher), activity, appInfo).save()
        }
    }
}
