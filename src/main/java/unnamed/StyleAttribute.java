/*
 * Holds one parsed style attribute value together with a type code and a reference flag. setValue
 * stores a value in the field picked by yj0.x(type). parseAttributes reads one XML element's
 * attributes, keeps the last name and last value seen, and puts a single StyleAttribute under that
 * name in the given map.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
    public int type;
    public float floatValue;
    public String stringValue;
    public int colorValue;
    public boolean boolValue;
    public boolean isReference;
    public int intValue;

    public StyleAttribute() {
        this.isReference = false;
    }

    /**
     * Only type is copied from other, and isReference stays false even if other was a reference.
     */
    public StyleAttribute(StyleAttribute other, Object value) {
        this.isReference = false;
        this.type = other.type;
        this.setValue(value);
    }

    /**
     * The value must match the chosen field's type or the cast throws ClassCastException; a null
     * value in the int, float or boolean cases throws NullPointerException on unboxing. A code
     * outside 0 to 7 stores nothing.
     */
    public final void setValue(Object value) {
        switch (yj0.x(type)) {
            case 0:
            case 7:
                intValue = (Integer) value;
                break;
            case 1:
                floatValue = (Float) value;
                break;
            case 2:
            case 3:
                colorValue = (Integer) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                boolValue = (Boolean) value;
                break;
            case 6:
                floatValue = (Float) value;
                break;
        }
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap map) {
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), de3.d);
        String name = null;
        Object value = null;
        int valueType = 0;
        boolean reference = false;

        // Each index overwrites shared state, so a later name or value replaces an earlier one and
        // each call stores at most one attribute.
        for (int i = 0, count = array.getIndexCount(); i < count; i++) {
            int index = array.getIndex(i);
            if (index == 0) {
                name = array.getString(index);
                // Capitalises the first letter, so alpha becomes Alpha; a name from index 10 is
                // kept as written and sets reference, which stays true even if index 0 follows.
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = array.getString(index);
                reference = true;
            } else if (index == 1) {
                value = array.getBoolean(index,false);
                valueType = 6;
            } else if (index == 3) {
                value = array.getColor(index,0);
                valueType = 3;
            } else if (index == 2) {
                value = array.getColor(index,0);
                valueType = 4;
            } else if (index == 7) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dimension already resolved by
                // getDimension is multiplied by the display density again.
                value = TypedValue.applyDimension(1, array.getDimension(index, 0.0f), context.getResources().getDisplayMetrics());
                valueType = 7;
            } else if (index == 4) {
                value = array.getDimension(index, 0.0f);
                valueType = 7;
            } else if (index == 5) {
                value = array.getFloat(index, Float.NaN);
                valueType = 2;
            } else if (index == 6) {
                value = array.getInteger(index,-1);
                valueType = 1;
            } else if (index == 9) {
                value = array.getString(index);
                valueType = 5;
            } else if (index == 8) {
                // Without a resource id the raw int is used, and -1 remains if neither is present.
                int resourceId = array.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = array.getInt(index, -1);
                }
                value = resourceId;
                valueType = 8;
            }
        }
        // Nothing is stored unless both a name and a value were read; an existing entry with the
        // same name is replaced.
        if (name != null && value != null) {
            StyleAttribute attribute = new StyleAttribute();
            attribute.type = valueType;
            attribute.isReference = reference;
            attribute.setValue(value);
            map.put(name, attribute);
        }
        // Recycled only after all reads, since a TypedArray must not be read once recycled.
        array.recycle();
    }
}
