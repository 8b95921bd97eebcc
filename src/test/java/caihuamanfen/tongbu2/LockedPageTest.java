/*
 * Runs each test for pages 1 and 2, which keep their lock flag, unlock start time and remaining
 * daily count under separate preference keys and report a skipped video through different fragment
 * methods. Most tests move the trial into the past with endTrial before starting, then open the
 * page and check dialogs, stored values and the loaded url.
 */
package caihuamanfen.tongbu2;

import static caihuamanfen.tongbu2.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.web.net.HostProvider;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two locked pages, each on its own preference keys. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LockedPageTest {
    static final String HOME = "http://m.leleketang.com/zuowen/";

    @Parameters(name = "page {0}")
    public static Collection<Object[]> pages() {
        // Each row: page index, lock key, start-time key, count key, then the action that reports
        // a skip on that page's fragment.
        return Arrays.asList(
                new Object[] {1, "qmCirDialog", "starttime1", "nicecishuvalue",
                        (Consumer<MBVaTabActGHS>) a -> a.webViewFragment2.onAdSkipped()},
                new Object[] {2, "qmtenCirDialog", "starttime2", "tencishuvalue",
                        (Consumer<MBVaTabActGHS>) a -> a.webFragment.onRewardSkipped()});
    }

    final int page;
    final String lockKey;
    final String startKey;
    final String countKey;
    final Consumer<MBVaTabActGHS> skip;

    public LockedPageTest(int page, String lockKey, String startKey, String countKey, Consumer<MBVaTabActGHS> skip) {
        this.page = page;
        this.lockKey = lockKey;
        this.startKey = startKey;
        this.countKey = countKey;
        this.skip = skip;
    }

    @After
    public void restoreSettings() {
        // Statics outlive a test within the run, so the ad type and daily count that some tests
        // change go back to 1 and 3.
        HostProvider.adType = "1";
        HJApplicationCoSHG.dailyTimes = 3;
    }

    @Test
    public void inTheTrialThePageLoadsWithoutDialog() {
        MBVaTabActGHS activity = start();
        show(activity, page);
        assertEquals(0, dialogsShown());
        assertEquals(HOME, loadedUrl(activity, page));
    }

    @Test
    public void afterTheTrialTheLockedPageAsksAndCancelGoesToTheFirstPage() {
        endTrial();
        MBVaTabActGHS activity = start();
        // Right after start the page has loaded nothing, so loading happens only once the page is
        // shown.
        assertNull(loadedUrl(activity, page));
        show(activity, page);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tip);
        assertTrue(tip.getText().toString().contains("视频广告"));
        // Cancel dismisses the dialog and sends the pager back to page 0 without loading the
        // locked page.
        click(R.id.textView_canel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertNull(loadedUrl(activity, page));
    }

    @Test
    public void watchingThroughRewardVideoLoaderUsesOneUnlockAndLoadsThePage() {
        watchAndCheck("1");
        // Only the RewardVideoLoader path, ad type 1, is checked for a stored unlock start time.
        assertTrue(prefs().getLong(startKey, 0) > 0);
    }

    @Test
    public void watchingThroughMultiAdControllerUsesOneUnlockAndLoadsThePage() {
        watchAndCheck("2");
    }

    // after the trial, opens the locked page and watches the video its dialog offers
    MBVaTabActGHS watchAfterTrial() {
        endTrial();
        MBVaTabActGHS activity = start();
        show(activity, page);
        click(R.id.textview_ok);
        idle();
        return activity;
    }

    void watchAndCheck(String adType) {
        HostProvider.adType = adType;
        MBVaTabActGHS activity = watchAfterTrial();
        // The count starts from dailyTimes, 3 by default, so one watch leaves "2", stored as a
        // string, and the lock flag reads "1".
        assertEquals("2", prefs().getString(countKey, null));
        assertEquals("1", prefs().getString(lockKey, null));
        assertEquals(HOME, loadedUrl(activity, page));
    }

    @Test
    public void aSkippedVideoLoadsThePageAndKeepsTheCount() {
        endTrial();
        MBVaTabActGHS activity = start();
        show(activity, page);
        skip.accept(activity);
        // A skip still loads the page but uses no unlock, so the count stays at "3".
        assertEquals("3", prefs().getString(countKey, null));
        assertEquals("1", prefs().getString(lockKey, null));
        assertEquals(HOME, loadedUrl(activity, page));
    }

    @Test
    public void theLastUnlockEndsTheDialogsForTheDayAndANewDayResetsTheCount() {
        HJApplicationCoSHG.dailyTimes = 1;
        MBVaTabActGHS activity = watchAfterTrial();
        // With dailyTimes at 1 the single watch uses the day's only unlock and the lock flag reads
        // "0".
        assertEquals("0", prefs().getString(lockKey, null));
        // the unlocked time has run out, but no unlock is left today
        prefs().edit().putLong(startKey, System.currentTimeMillis() - 2 * HJApplicationCoSHG.adFreeDuration).commit();
        // The start time set above is 2 × 1,800,000 ms, one hour, ago, past the ad-free time, yet
        // leaving and reopening the page shows no new dialog.
        show(activity, 0);
        show(activity, page);
        assertEquals(1, dialogsShown());

        // Idling the main looper a day ahead lets a new day begin for the app, so reopening asks
        // again and the count restarts at dailyTimes, "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        show(activity, 0);
        show(activity, page);
        assertEquals(2, dialogsShown());
        assertEquals("1", prefs().getString(countKey, null));
    }

    @Test
    public void offlineAToastSaysSo() {
        MBVaTabActGHS activity = start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the page shows the offline toast instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        show(activity, page);
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
    }
}
