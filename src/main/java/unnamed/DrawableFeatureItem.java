/*
 * Immutable value holding an icon id, a description resource id and a premium flag. Equality,
 * hashing and text are all built from these three fields.
 */
package unnamed;

public final class DrawableFeatureItem {
    public final int icon;
    public final int descriptionRes;
    public final boolean isPremium;

    public DrawableFeatureItem(int i, int i2, boolean z) {
        this.icon = i;
        this.descriptionRes = i2;
        this.isPremium = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DrawableFeatureItem) {
                DrawableFeatureItem drawableFeatureItem = (DrawableFeatureItem) obj;
                if (this.icon == drawableFeatureItem.icon && this.descriptionRes == drawableFeatureItem.descriptionRes && this.isPremium == drawableFeatureItem.isPremium) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: the icon hash times 31, then
        // descriptionRes through HashSupport.hashStep, then the hash of the flag added.
        int hashCode = Integer.hashCode(this.icon) * 31;
        int l = HashSupport.hashStep(this.descriptionRes, hashCode, 31);
        return Boolean.hashCode(this.isPremium) + l;
    }

    public final String toString() {
        int i = this.icon;
        int i2 = this.descriptionRes;
        boolean z = this.isPremium;
        StringBuilder sb = new StringBuilder();
        sb.append("DrawableFeatureItem(icon=");
        sb.append(i);
        // Printed under the label description, although the field is descriptionRes.
        sb.append(", description=");
        sb.append(i2);
        sb.append(", isPremium=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
