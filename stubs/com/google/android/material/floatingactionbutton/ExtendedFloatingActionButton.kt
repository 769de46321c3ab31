// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton, as a plain Button.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class ExtendedFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
