/*
 * Waits 600 ms when animate is true, then loads animationRes into the view's Lottie view and plays
 * it.
 */
package app.dialog

import android.view.View
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

class AnimationLoadJob(
    private val animate: Boolean,
    private val view: View,
    private val animationRes: Int
) {
    operator suspend fun invoke() {
        if (animate) {
            delay(600L)
        }

        // Looked up after any delay, so view must contain animation_view by then.
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
        animationView.setAnimation(animationRes)
        animationView.playAnimation()
    }
}
