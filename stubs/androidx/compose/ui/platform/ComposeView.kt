// Stands in for Compose's platform ComposeView: the runtime's ComposeView under its real name.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet

class ComposeView(context: Context, attrs: AttributeSet?, mask: Int) : unnamed.ComposeView(context, attrs, 0)
