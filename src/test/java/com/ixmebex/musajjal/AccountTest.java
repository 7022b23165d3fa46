package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;
import com.ixmebex.musajjal.Activities.LoginActivity;
import com.ixmebex.musajjal.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void startWithoutUserOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent kickoff = shadowOf(loginActivity).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), kickoff.getComponent().getClassName());
    }

    @Test
    public void signInWelcomesUserAndOpensHome() {
        LoginActivity login = TestSupport.signIn();
        assertEquals("Welcome to Musajjal App Local user", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
