// Stand-in for androidx.appcompat.widget.LinearLayoutCompat, as a plain LinearLayout.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class LinearLayoutCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
