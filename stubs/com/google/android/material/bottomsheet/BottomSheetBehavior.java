// Stand-in for Material's BottomSheetBehavior: only the type the code names.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
}
