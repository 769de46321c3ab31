// Stands in for RecyclerView.Adapter under the other version's obfuscated name.
package G7

import androidx.recyclerview.widget.RecyclerView

abstract class y0_2<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
