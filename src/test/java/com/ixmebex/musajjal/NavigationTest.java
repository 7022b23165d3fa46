package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddTasmeeRecords;
import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Bottom navigation between the four record screens (18). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(AddRecord.class, ViewRecords.class, AddTasmeeRecords.class, ViewTasmeeRecords.class);
    private static final int[] ITEMS = {R.id.nav_addRecords, R.id.nav_viewRecords, R.id.nav_addTasmee, R.id.nav_viewTasmee};

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        TasmeeTest.clearStarted();
    }

    @Test
    public void eachScreenMarksItsItemAndEachItemOpensItsScreen() {
        for (int from = 0; from < SCREENS.size(); from++) {
            for (int to = 0; to < ITEMS.length; to++) {
                Activity screen = TestSupport.start(SCREENS.get(from));
                BottomNavigationView bar = screen.findViewById(R.id.navigation);
                assertEquals(SCREENS.get(from).getSimpleName(), ITEMS[from], bar.getSelectedItemId());
                screen.findViewById(ITEMS[to]).performClick();
                Intent started = shadowOf(screen).getNextStartedActivity();
                if (from == to) {
                    assertNull(started);
                    assertTrue(!screen.isFinishing());
                } else {
                    assertEquals(SCREENS.get(to).getName(), started.getComponent().getClassName());
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void barHidesOnForwardScrollAndReturnsOnScrollBack() {
        ViewTasmeeRecords screen = TestSupport.start(ViewTasmeeRecords.class);
        for (int i = 0; i < 12; i++) {
            TasmeeTest.storeTasmee(screen, "Student " + i, "Juz 1  Page: 1  Gr: 10.0 ,  \n", "");
        }
        RecyclerView list = screen.findViewById(R.id.tasmee_recyclerView);
        TestSupport.waitFor(() -> list.getChildAt(0) != null && ((android.view.ViewGroup) list.getChildAt(0)).getChildCount() == 12);
        View bar = screen.findViewById(R.id.navigation);
        assertTrue(bar.getHeight() > 0);

        list.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.01);

        list.scrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, bar.getTranslationY(), 0.01);
    }
}
