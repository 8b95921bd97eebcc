/*
 * Robolectric tests of startup and ads: each test starts the main activity through TestApp.start,
 * then checks the pager, the banner sized to the display, the native ad in its container, and
 * reward video callbacks from MultiAdController and RewardVideoLoader. Callbacks are recorded as
 * strings in one list, so their order and count are asserted together.
 */
package caihuamanfen.tongbu2;

import static caihuamanfen.tongbu2.TestApp.*;
import static org.junit.Assert.*;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.MultiAdController;
import app.reward.RewardVideoLoader;
import app.web.AdCallback;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The start, and the ads as the activity and the pages join them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theAppStartsWithThreePagesAndTheFirstLoadsTheHost() {
        MBVaTabActGHS activity = start();
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("http://m.leleketang.com/zuowen/", loadedUrl(activity, 0));
        // Setup runs onResume, which registers the activity with the application.
        assertSame(activity, HJApplicationCoSHG.getInstance().getCurrentActivity());
    }

    @Test
    public void theBannerIsDisplayWideAndShownOnReceive() {
        MBVaTabActGHS activity = start();
        assertEquals(1, activity.bannerView.getChildCount());
        View banner = activity.bannerView.getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, banner.getLayoutParams().width);
        // Height is the display width over 6.4, rounded: a 480-pixel wide display gives 75.
        assertEquals(Math.round(size.x / 6.4F), banner.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.bannerView.getVisibility());
    }

    @Test
    public void noAdOrCloseHidesTheBannerAndTheSameSlotKeepsItsBanner() {
        MBVaTabActGHS activity = start();
        MultiAdController ads = activity.adController;
        View banner = activity.bannerView.getChildAt(0);
        // Visibility follows the latest event: no ad hides the container, an exposure shows it
        // again, a close hides it.
        ads.onNoAD(new AdError());
        assertEquals(View.GONE, activity.bannerView.getVisibility());
        ads.onADExposure();
        assertEquals(View.VISIBLE, activity.bannerView.getVisibility());
        ads.onADClosed();
        assertEquals(View.GONE, activity.bannerView.getVisibility());

        // Loading for the same container again keeps the existing banner view as its only child
        // and shows the container.
        ads.loadBanner(activity.bannerView);
        idle();
        assertEquals(1, activity.bannerView.getChildCount());
        assertSame(banner, activity.bannerView.getChildAt(0));
        assertEquals(View.VISIBLE, activity.bannerView.getVisibility());
    }

    @Test
    public void theNativeAdIsRenderedAndClosingRemovesAndDestroysIt() {
        MBVaTabActGHS activity = start();
        RelativeLayout container = MultiAdController.getAdContainer(activity.adController);
        View ad = MultiAdController.getNativeAdData(activity.adController).getAdView();
        assertEquals(1, container.getChildCount());
        assertSame(ad, container.getChildAt(0));

        // The native ad's event listener is read from its adEventListener field, and calling
        // onAdClosed runs the close path directly.
        AdEventListener events = ReflectionHelpers.getField(MultiAdController.getNativeAdData(activity.adController), "adEventListener");
        events.onAdClosed();
        // Closing empties the container and leaves the ad data with no view.
        assertEquals(0, container.getChildCount());
        assertNull(MultiAdController.getNativeAdData(activity.adController).getAdView());
    }

    @Test
    public void aRewardVideoIsShownOnceAndItsEndNotifiesTheListener() {
        MBVaTabActGHS activity = start();
        // A second controller with a null container, apart from the activity's own.
        MultiAdController ads = new MultiAdController(activity, null);
        List<String> heard = new ArrayList<>();
        ads.loadRewardVideo();
        // The listener is attached after loadRewardVideo but before idle runs the queued work, and
        // it still hears the completion.
        ads.setListener(listener(heard));
        idle();
        assertTrue(ads.rewardReady);
        assertEquals(List.of("completed"), heard);

        // Another load event after the video has played adds nothing, so the video is shown once.
        ads.onADLoad();
        idle();
        assertEquals(List.of("completed"), heard);
    }

    @Test
    public void rewardVideoLoaderTellsAWatchedFromAClosedVideo() {
        MBVaTabActGHS activity = start();
        List<String> heard = new ArrayList<>();
        RewardVideoLoader watched = new RewardVideoLoader(activity, null);
        watched.init();
        watched.loadAd("slot", 1);
        watched.setListener(listener(heard));
        idle();
        assertEquals(List.of("completed"), heard);

        RewardVideoLoader closed = new RewardVideoLoader(activity, null);
        closed.init();
        closed.setListener(listener(heard));
        // This loader never loaded or completed, so closing it reports a skip, appended after the
        // first loader's completion.
        closed.onADClose();
        assertEquals(List.of("completed", "skipped"), heard);
    }

    static AdCallback listener(List<String> heard) {
        return new AdCallback() {
            @Override
            public void onCompleted() {
                heard.add("completed");
            }

            @Override
            public void onSkipped() {
                heard.add("skipped");
            }
        };
    }
}
