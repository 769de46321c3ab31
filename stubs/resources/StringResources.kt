// Stands in for Compose's stringResource under the package the other version gives it.
package resources

import unnamed.Composer
import unnamed.ResourceKit

object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = ResourceKit.stringResource(id, composer)
}
