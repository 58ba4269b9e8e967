// Stand-in for AndroidX AppCompat's image view.
package androidx.appcompat.widget

/**
 * Here the alias is plain ImageView, lacking AppCompat's tint support.
 */
typealias AppCompatImageView = android.widget.ImageView
