package com.veltezo.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.WelcomeActivity;
import com.veltezo.loan.fragment.CertificationFragment;
import com.veltezo.loan.fragment.HomePageFragment;
import com.veltezo.loan.fragment.UserCenterFragment;
import com.veltezo.loan.testsupport.App;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher screen asks for its permissions, waits out its timer and opens home with its three
 * tabs. Also the README's start command: it prints each screen and saves a PNG of it in target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends App {

    @Test
    public void launcherOpensHomeWithItsThreeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TNApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.veltezo.loan");
        WelcomeActivity welcome = open(WelcomeActivity.class, launch);
        show(welcome);
        grant(welcome);
        until(welcome::isFinishing);

        HomeActivity home = next(welcome, HomeActivity.class);
        show(home);
        int[] tabs = {R.id.ll_certification, R.id.ll_mine, R.id.ll_home};
        Class<?>[] pages = {CertificationFragment.class, UserCenterFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle();
            Fragment shown = null;
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                shown = fragment != null && fragment.isVisible() ? fragment : shown;
            }
            assertEquals(pages[i], shown.getClass());
            show(home);
        }
    }
}
