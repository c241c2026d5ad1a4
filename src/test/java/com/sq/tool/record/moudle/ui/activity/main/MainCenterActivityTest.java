/*
 * Drives the main screen's bottom tabs and checks that exactly one label is selected for each
 * pager page. It then checks Home's header shortcuts and the home banner. The banner is loaded
 * from the BackendStandIn and stored in Profile. The activity is then launched again after the
 * backend is stopped, so the banner can only come from Profile, and tapping it must start
 * PayVipActivity. home() finds the Home fragment by type instead of by position.
 */
package com.sq.tool.record.moudle.ui.activity.main;

import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sq.banner.VipBanner;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.databinding.SqActivityMainBinding;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.record.network.req.data.Advertise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.BackendStandIn;

/** The main screen: its four tabs, Home's shortcuts to the Tool and File tabs, and the home banner. */
@RunWith(RobolectricTestRunner.class)
public class MainCenterActivityTest {

    @Test
    public void theTabsAndHomesShortcutsSwitchThePager() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            SqActivityMainBinding screen = main.get().binding();
            // Both arrays are index-aligned with the pager: tab i should show page i and select
            // label i.
            View[] tabs = {screen.nav1, screen.nav2, screen.nav3, screen.nav4};
            TextView[] labels = {screen.tvNav1, screen.tvNav2, screen.tvNav3, screen.tvNav4};
            // Visiting 3, 1, 2, 0 reaches every page from a different previous page and ends on
            // Home, where the shortcut checks below start.
            for (int page : new int[]{3, 1, 2, 0}) {
                tabs[page].performClick();
                assertEquals(page, screen.mPager.getCurrentItem());
                for (int tab = 0; tab < 4; tab++) {
                    assertEquals(tab == page, labels[tab].isSelected());
                }
            }

            HomeFragment home = home(main.get());
            // Home's moreImg shortcut must move the pager to page 2 and mark the third label.
            home.binding().head.moreImg.performClick();
            assertEquals(2, screen.mPager.getCurrentItem());
            assertTrue(screen.tvNav3.isSelected());
            // Returning to Home first means the later change to page 1 can only come from
            // listMoreTv.
            screen.nav1.performClick();
            home.binding().head.listMoreTv.performClick();
            assertEquals(1, screen.mPager.getCurrentItem());
            assertTrue(screen.tvNav2.isSelected());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theHomeBannerComesFromTheBackendIsKeptForWhenItIsUnreachableAndOpensTheVipPage() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        // The backend serves one banner whose image path is built from its own base URL.
        String bannerImage = backend.baseUrl() + "/media/banner-home.png";
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            // The banner's first child is its ViewPager, and its adapter appears only once banner
            // data has arrived.
            ViewPager pages = (ViewPager) home(main.get()).binding().convenientBanner.getChildAt(0);
            waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
            // The fetched list is persisted in Profile under the key "home_banner", which the
            // second launch relies on.
            List<Advertise> kept = Profile.get(main.get()).getDataList(main.get(), "home_banner", Advertise.class);
            assertEquals(1, kept.size());
            assertEquals(bannerImage, kept.get(0).getPath());
        } finally {
            // Stopping the backend here leaves the saved Profile list as the only source of the
            // banner for the launch below.
            backend.stop();
        }

        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            VipBanner banner = home(main.get()).binding().convenientBanner;
            ViewPager pages = (ViewPager) banner.getChildAt(0);
            waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
            assertEquals(View.VISIBLE, banner.getVisibility());

            // Tapping the single banner page must start PayVipActivity.
            pages.getChildAt(0).performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(PayVipActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    private static HomeFragment home(MainCenterActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        // Fails the calling test when no Home fragment is attached.
        throw new AssertionError("no Home tab");
    }
}
