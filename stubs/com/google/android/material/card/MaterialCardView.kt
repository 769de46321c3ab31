// Stand-in for com.google.android.material.card.MaterialCardView, as a plain FrameLayout drawing its stroke as a border.
package com.google.android.material.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class MaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var strokeWidth = 0
        set(value) {
            field = value
            // Fixed dark gray, replacing any background; the real card uses its stroke color.
            background = GradientDrawable().apply { setStroke(value, Color.DKGRAY) }
        }
}
