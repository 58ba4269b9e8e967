// Stand-in for Lottie's renderer view: it keeps the animation and its state, drawing nothing.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class LottieAnimationView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var animationRes = 0
    var isAnimating = false

    /**
     * Only stores the id, where Lottie loads and parses the resource; playAnimation merely sets
     * the flag, drawing nothing.
     */
    fun setAnimation(res: Int) { animationRes = res }

    fun playAnimation() { isAnimating = true }
}
