// Stand-in for com.google.android.material.imageview.ShapeableImageView, as a plain ImageView keeping its shape (D), shape drawable (C) and bounds (w) under the names the code reads.
package com.google.android.material.imageview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import unnamed.ShapeOutlineDrawable

open class ShapeableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    @JvmField
    var D: Any? = null

    @JvmField
    var C: ShapeOutlineDrawable? = null

    @JvmField
    val w = RectF()
}
