/*
 * Checks the bottom bar shared by AddRecord, ViewRecords, AddTasmeeRecords and ViewTasmeeRecords.
 * SCREENS and ITEMS are parallel lists: index i pairs a screen with the bar item that is selected
 * on it and that opens it. Pressing another screen's item must start that screen and finish the
 * current one, while pressing the screen's own item does nothing. On ViewTasmeeRecords the bar
 * must slide off on forward scroll and come back on scroll back.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddTasmeeRecords;
import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bottom navigation between the four record screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(AddRecord.class, ViewRecords.class, AddTasmeeRecords.class, ViewTasmeeRecords.class);
    /**
     * Same order as SCREENS, so ITEMS[i] is the item belonging to SCREENS.get(i).
     */
    private static final int[] ITEMS = {R.id.nav_addRecords, R.id.nav_viewRecords, R.id.nav_addTasmee, R.id.nav_viewTasmee};

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        TasmeeTest.clearStarted();
    }

    @Test
    public void eachScreenMarksItsItemAndEachItemOpensItsScreen() {
        // {from, to}: first to last, last to first, one in between, and a screen's own item
        int[][] presses = {{0, 3}, {3, 0}, {1, 2}, {2, 2}};
        for (int[] press : presses) {
            int from = press[0];
            int to = press[1];
            Activity screen = TestSupport.start(SCREENS.get(from));
            // Exactly one item, the screen's own, may be selected.
            assertEquals(SCREENS.get(from).getSimpleName(), List.of(ITEMS[from]), selectedItems(screen));
            screen.findViewById(ITEMS[to]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Pressing the screen's own item starts nothing and leaves the screen open.
            if (from == to) {
                assertNull(started);
                assertTrue(!screen.isFinishing());
            } else {
                assertEquals(SCREENS.get(to).getName(), started.getComponent().getClassName());
                // Moving to another screen finishes the one the press came from, so it does not
                // stay beneath the new one.
                assertTrue(screen.isFinishing());
            }
        }
    }

    /** The items the bar shows as selected. */
    private static List<Integer> selectedItems(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.navigation);
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The ids of the bar's selected children are collected in bar order.
            if (bar.getChildAt(i).isSelected()) {
                selected.add(bar.getChildAt(i).getId());
            }
        }
        return selected;
    }

    @Test
    public void barHidesOnForwardScrollAndReturnsOnScrollBack() {
        ViewTasmeeRecords screen = TestSupport.start(ViewTasmeeRecords.class);
        for (int i = 0; i < 12; i++) {
            // Twelve records are stored, and the wait below goes on until all twelve rows exist
            // under the list's first child.
            TasmeeTest.storeTasmee(screen, "Student " + i, "Juz 1  Page: 1  Gr: 10.0 ,  \n", "");
        }
        RecyclerView list = screen.findViewById(R.id.tasmee_recyclerView);
        TestSupport.waitFor(() -> list.getChildAt(0) != null && ((ViewGroup) list.getChildAt(0)).getChildCount() == 12);
        View bar = screen.findViewById(R.id.navigation);
        assertTrue(bar.getHeight() > 0);

        // After a 200 px forward scroll and a 500 ms idle for the animation, a translationY equal
        // to the bar's height means the bar has moved fully out of view.
        list.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.01);

        // A shorter 100 px scroll back is enough to bring the bar fully back to 0.
        list.scrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, bar.getTranslationY(), 0.01);
    }
}
