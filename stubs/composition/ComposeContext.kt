// Stands in for the composer under the package the other version gives it: one link of the composer's chain.
package composition

import android.content.Context

open class ComposeContext internal constructor(context: Context) : unnamed.ComposeContext(context)
