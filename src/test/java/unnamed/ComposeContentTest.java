package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under Robolectric with a plain Application, so no app startup code runs before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComposeContentTest {
    @Test
    public void progressPanelShowsItsTitleRunsItsClickAndComposesAgainOnAStateChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> clicked = new ArrayList<>();
        List<String> items = Collections.singletonList("photo.jpg");
        MutableValue title = StateFactory.mutableStateOf("Compressing");
        // The click records the list it was given and changes the state the content reads, so the
        // title must follow.
        gg1 onClick = (shape, clickedItems) -> {
            clicked.add(clickedItems);
            title.setValue("Done");
            return null;
        };
        jb0 itemContent = new jb0(1, true, (Function4<Object, Object, Object, Object, Object>) (item, modifier, composer, changed) -> null);
        y70 rowScope = new y70() {};
        // title.getValue() is read inside the composable lambda, so setValue makes this content
        // compose again.
        ComposeContent.set(activity, new ComposableLambda(2, true, (Function2<Object, Object, Object>) (composer, changed) ->
                new ProgressPanel(itemContent, items, (String) title.getValue(), 40, onClick, null).c(rowScope, composer, changed)));

        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        TextView titleView = null;
        View button = null;
        for (View v : views) {
            // The title view is found before the click and checked after it, so recomposing must
            // update this same TextView.
            if (v instanceof TextView && "Compressing".contentEquals(((TextView) v).getText())) titleView = (TextView) v;
            // The last view with a click listener, in depth-first order, is taken as the button.
            if (v.hasOnClickListeners()) button = v;
        }
        assertNotNull(titleView);
        assertNotNull(button);
        button.performClick();
        assertEquals(Collections.singletonList(items), clicked);
        // Recomposing is posted to the main looper; idling it runs that before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", titleView.getText().toString());
    }

    /**
     * Depth-first, each view before its children; starting at the decor view covers the whole
     * window.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
