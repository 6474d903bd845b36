package beldano.com;

import static beldano.com.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    private static HomeActivity open(String user) throws Exception {
        Portal.login(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Portal.await(() -> text(home, R.id.mem_id).length() > 0 && text(home, R.id.balance_ballance).length() > 0
                && ((RecyclerView) home.findViewById(R.id.recycle)).getAdapter() != null
                && ((ViewGroup) home.findViewById(R.id.adview)).getChildCount() > 0);
        return home;
    }

    @Test
    public void dashboardShowsTheMembersSummaryWalletsLinksAndTaskWallet() throws Exception {
        HomeActivity home = open("100001");
        assertEquals("Alice Sharma", text(home, R.id.name));
        assertEquals("alice@example.com", text(home, R.id.userEmail));
        assertEquals("₹ 5000.00", text(home, R.id.text81));
        assertEquals("₹ 250.00", text(home, R.id.i_wall));
        assertEquals(home.getString(R.string.link) + "100001", text(home, R.id.link1));
        assertEquals("24.75", text(home, R.id.balance_ballance));
        assertEquals("16.00", text(home, R.id.task_balance_ballance));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adview).getVisibility());
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        Spanned title = (Spanned) menu.findItem(R.id.logout).getTitle();
        assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        Portal.await(() -> !ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rankPicksItsBadge() throws Exception {
        String[] members = {"100001", "100002", "100003", "100004"};
        int[] badges = {R.drawable.silver_button, R.drawable.gold_button, R.drawable.star_button, R.drawable.member_button};
        for (int i = 0; i < members.length; i++) {
            View badge = open(members[i]).findViewById(R.id.member);
            assertEquals(badges[i], shadowOf(badge.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void otherVersionOnTheServerOpensUpdateWhoseButtonClearsTheLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("beldano.com").versionCode = 2;
        Portal.login("100001");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Portal.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        activity.findViewById(R.id.update).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertFalse(activity.getSharedPreferences("login", Context.MODE_PRIVATE).contains("username"));
    }

    @Test
    public void drawerOpensEachScreenAndLogoutClearsTheLogin() throws Exception {
        HomeActivity home = open("100001");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_dashboard, R.id.nav_my_profile, R.id.nav_deposit, R.id.network, R.id.ads, R.id.support};
        Class<?>[] screens = {HomeActivity.class, MyProfileActivity.class, DepositActivity.class, NetworkActivity.class,
                AdsActivity.class, InboxActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.onNavigationItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue("Dashboard replaces this copy", home.isFinishing());
        HomeActivity other = Robolectric.setupActivity(HomeActivity.class);
        other.onNavigationItemSelected(menu.findItem(R.id.logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertFalse(other.getSharedPreferences("login", Context.MODE_PRIVATE).contains("username"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void buttonsOpenTheAdTasksAndProfileButtonTogglesThePanel() throws Exception {
        HomeActivity home = open("100001");
        home.interstitialAds(null);
        assertEquals(AdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.RewardedAds(null);
        assertEquals(RewardedAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.BannerAds(null);
        assertEquals(BannerAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.today_task_detail(null);
        assertEquals(DailyTaskDetailsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.openprofile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.four).getVisibility());
        home.findViewById(R.id.openprofile).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.four).getVisibility());
        assertEquals(0.4f, home.findViewById(R.id.first).getAlpha(), 0.001);

        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_container)).isRefreshing());
        assertTrue("the refreshed copy replaces this one", home.isFinishing());
    }

    @Test
    public void loginWhoseBase64HasAPlusGetsItsOwnDashboard() throws Exception {
        assertEquals("Ravi Das", text(open("ra~vi@example.com"), R.id.name));   // Account-ID "cmF+dmlA...": '+' sent as %2B
    }

    @Test
    public void profileAndBannerScreensLoad() throws Exception {
        Portal.login("100002");
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        Portal.await(() -> "Bob Verma".equals(text(profile, R.id.india)));
        assertEquals("100002", text(profile, R.id.silver));
        assertEquals("bob@example.com", text(profile, R.id.useremail));

        BannerAdsActivity banner = Robolectric.setupActivity(BannerAdsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ViewGroup) banner.findViewById(R.id.adView)).getChildAt(0));
    }

    @Test
    public void otherScreensOpenWithTheirLayouts() {
        for (Class<? extends android.app.Activity> screen : java.util.List.of(AppLovinActivity.class, LineChartActivity.class)) {
            ViewGroup content = Robolectric.setupActivity(screen).findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
        }
    }
}
