package com.meldenex.compress.image.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Finds a shown text in a screen's views, as the screen tests read the Compose stand-in's output. */
final class Views {
    private Views() {
    }

    static View findText(View view, String text) {
        // contentEquals compares characters, so a styled text still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the control that shows the label: the text itself, or the nearest clickable view around it. */
    static void clickButton(Activity activity, String label) {
        // The label must be found. The walk below then climbs to its nearest ancestor with a click
        // listener, and there must be one.
        View view = findText(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view, label);
    }

    /** A finger reaches only a control that shows in its window, once a scrolling container around it has scrolled it into view. */
    static void click(View control, String label) {
        // With immediate set to true, the scroll happens without animation, so the check below
        // already sees the new position.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        // getGlobalVisibleRect is false when no part of the control shows in its window.
        assertTrue(label + " is off screen", control.getGlobalVisibleRect(new Rect()));
        control.performClick();
    }
}
