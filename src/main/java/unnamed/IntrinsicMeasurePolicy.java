/*
 * Derives the four intrinsic sizes of a layout from its single measure method, so no separate code
 * is needed for each. Each default method rewraps every child of every group in an
 * IntrinsicMeasurable tagged Min or Max and Width or Height, keeping the list-of-lists shape. It
 * then calls measure once with a MeasureScopeWrapper that carries the caller's layout direction,
 * and reads the width or height of the result. Implementers supply only measure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * Example: groups of 3 and 1 children become two new lists of 3 and 1 Max-Width wrappers, each
     * sized up front from its group; the input lists are only read, never changed.
     */
    public default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            List list2 = (List) list.get(i2);
            ArrayList arrayList2 = new ArrayList(list2.size());
            int size2 = list2.size();
            for (int i3 = 0; i3 < size2; i3++) {
                Measurable measurable = (Measurable) list2.get(i3);
                arrayList2.add(new IntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width, (byte) 0));
            }
            arrayList.add(arrayList2);
        }
        // The extent i goes into the fourth argument of ConstraintsKt.b here, while the height
        // methods place it in the second and pass a different final argument, 13 instead of 7.
        long b = ConstraintsKt.b(0, 0, 0, i, 7);
        // Only the result's width is used; any height measure reports is discarded.
        return measure(new MeasureScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, b).getWidth();
    }

    /**
     * Mirrors maxIntrinsicWidth with Height-tagged wrappers and returns the result's height
     * instead of its width.
     */
    public default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            List list2 = (List) list.get(i2);
            ArrayList arrayList2 = new ArrayList(list2.size());
            int size2 = list2.size();
            for (int i3 = 0; i3 < size2; i3++) {
                Measurable measurable = (Measurable) list2.get(i3);
                arrayList2.add(new IntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height, (byte) 0));
            }
            arrayList.add(arrayList2);
        }
        long b = ConstraintsKt.b(0, i, 0, 0, 13);
        return measure(new MeasureScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, b).getHeight();
    }

    /**
     * Same as maxIntrinsicWidth except that the children are tagged Min, so measure receives
     * minimum rather than maximum intrinsic wrappers.
     */
    public default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            List list2 = (List) list.get(i2);
            ArrayList arrayList2 = new ArrayList(list2.size());
            int size2 = list2.size();
            for (int i3 = 0; i3 < size2; i3++) {
                Measurable measurable = (Measurable) list2.get(i3);
                arrayList2.add(new IntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width, (byte) 0));
            }
            arrayList.add(arrayList2);
        }
        long b = ConstraintsKt.b(0, 0, 0, i, 7);
        return measure(new MeasureScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, b).getWidth();
    }

    /**
     * All four intrinsic defaults route through this method, passing wrapped children and
     * constraints built from the given extent, and they read width or height from its result.
     */
    MeasureResult measure(MeasureScope measureScope, List list, long j);

    /**
     * Min counterpart of maxIntrinsicHeight, with the same constraints and the same read of
     * getHeight.
     */
    public default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            List list2 = (List) list.get(i2);
            ArrayList arrayList2 = new ArrayList(list2.size());
            int size2 = list2.size();
            for (int i3 = 0; i3 < size2; i3++) {
                Measurable measurable = (Measurable) list2.get(i3);
                arrayList2.add(new IntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height, (byte) 0));
            }
            arrayList.add(arrayList2);
        }
        long b = ConstraintsKt.b(0, i, 0, 0, 13);
        return measure(new MeasureScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, b).getHeight();
    }
}
