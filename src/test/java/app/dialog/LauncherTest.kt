/*
 * Robolectric tests. The first starts ApplyIconPackActivity with the launcher's own package and
 * checks the label, the saved preference and that the activity finishes. The second shows a
 * DialogState, runs the animation, sync, cache and click steps in order, then checks the animation
 * state, the stored flag and the DialogManager log order.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import dralalio.launcher.R
import dralalio.launcher.icon.ApplyIconPackActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * A getter, so each test reads whichever application Robolectric made for it.
     */
    private val launcher get() = RuntimeEnvironment.getApplication() as Launcher

    @Test
    fun appliesIconPack() {
        val pack = Intent().putExtra(Intent.EXTRA_PACKAGE_NAME, "dralalio.launcher")
        val activity = Robolectric.buildActivity(ApplyIconPackActivity::class.java, pack).create().get()
        // The coroutine posts to the main looper, so nine rounds of 50 ms sleeps and idling let
        // its steps finish before the asserts.
        repeat(9) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals("Launcher", activity.findViewById<TextView>(android.R.id.text1).text)
        assertEquals("dralalio.launcher", launcher.settings.prefs.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun runsDialogJobs() = runBlocking {
        val state = DialogState(Robolectric.setupActivity(Activity::class.java)).apply { show() }
        val host = DialogHost(state, launcher)
        AnimationLoadJob(false, state.window!!.decorView, R.raw.notif)()
        HostSyncJob(Host(launcher, "notif"))()
        CacheRefreshJob(HostHolder(host))()
        positiveClickHandler(host, UiEvent("asked"))
        assertTrue(state.findViewById<LottieAnimationView>(R.id.animation_view).isAnimating)
        assertTrue(launcher.settings.prefs.getBoolean("asked", false))
        // Only these two messages, in this order, may be logged under this tag.
        assertEquals(listOf("synced", "notif_dialog_positive"), ShadowLog.getLogsForTag("DialogManager").map { it.msg })
    }
}
