/*
 * Launches the activity and calls AdmobHelper.init before each test, then drives the static entry
 * points, each keyed by an ad unit id. Results are read from the scripts handed to the engine.
 * Load callbacks run on the main looper, so an ad counts as loaded only after
 * TestSupport.scripts() has idled it. That call returns every script logged since the test began,
 * not only the new ones.
 */
package org.cocos2dx.javascript.natives.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobHelperTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdmobHelper.init();
    }

    /** The wrapper AdmobHelper puts over the content for the banner. */
    private ViewGroup bannerWrapper() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The wrapper is added on top of the content after launch, so it is the last child.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerLoadsHiddenAndIsShownAndHidden() {
        AdmobHelper.initBannerStatic("banner-1");
        assertEquals(List.of("cc.AdmobManager.nativeBannerOnLoaded(\"banner-1\")"), TestSupport.scripts());
        assertTrue(AdmobHelper.isBannerLoadedStatic("banner-1"));
        // A banner that has just loaded stays invisible until it is shown.
        assertEquals(View.INVISIBLE, bannerWrapper().getVisibility());
        AdmobHelper.showBannerStatic("banner-1");
        assertEquals(View.VISIBLE, bannerWrapper().getVisibility());
        AdmobHelper.hideBannerStatic("banner-1");
        assertEquals(View.INVISIBLE, bannerWrapper().getVisibility());
    }

    @Test
    public void bannerPositionAndSizeChoices() {
        AdmobHelper.initBannerStatic("banner-2");
        ViewGroup wrapper = bannerWrapper();
        View banner = wrapper.getChildAt(0);
        AdmobHelper.setBannerPosStatic("banner-2", AdmobConstant.BANNER_POS_TOP);
        // The position choice sets gravity on the wrapper's FrameLayout params, always centred
        // horizontally.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);
        AdmobHelper.setBannerPosStatic("banner-2", AdmobConstant.BANNER_POS_BOTTOM);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);

        // Sizes are in dp and scaled by density. At density 2, for example, the large banner is at
        // least 200 px high, the small one 100 px high and 640 px wide.
        float density = activity.getResources().getDisplayMetrics().density;
        AdmobHelper.setBannerSizeStatic("banner-2", AdmobConstant.BANNER_SIZE_LARGE);
        assertEquals(Math.round(100 * density), banner.getMinimumHeight());
        AdmobHelper.setBannerSizeStatic("banner-2", AdmobConstant.BANNER_SIZE_SMALL);
        assertEquals(Math.round(50 * density), banner.getMinimumHeight());
        assertEquals(Math.round(320 * density), banner.getMinimumWidth());
        AdmobHelper.setBannerSizeStatic("banner-2", AdmobConstant.BANNER_SIZE_SMART);
        // The smart size removes the minimum width.
        assertEquals(0, banner.getMinimumWidth());
    }

    @Test
    public void interstitialLoadsOnTheFirstCheckShowsAndLoadsAgainAfterClosing() {
        AdmobHelper.initInterstitialStatic("inter-1");
        assertEquals(List.of("cc.AdmobManager.nativeInterstitialOnLoaded(\"inter-1\")"), TestSupport.scripts());
        // Once the load callback has run, the interstitial is available.
        assertTrue(AdmobHelper.isInterstitialAvailableStatic("inter-1"));
        AdmobHelper.showInterstitialStatic("inter-1");
        // Showing consumes the ad, so it stops being available at once.
        assertFalse(AdmobHelper.isInterstitialAvailableStatic("inter-1"));
        // The callbacks arrive as opened, then closed, then a new load, which makes the ad
        // available again.
        assertEquals(List.of("cc.AdmobManager.nativeInterstitialOnLoaded(\"inter-1\")",
                "cc.AdmobManager.nativeInterstitialOnOpened(\"inter-1\")",
                "cc.AdmobManager.nativeInterstitialOnClosed(\"inter-1\")",
                "cc.AdmobManager.nativeInterstitialOnLoaded(\"inter-1\")"), TestSupport.scripts());
        assertTrue(AdmobHelper.isInterstitialAvailableStatic("inter-1"));
    }

    @Test
    public void rewardedAdLoadsOnceShowsWithItsRewardAndANewOneLoadsAfterClosing() {
        // Before init, the rewarded ad is not available.
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic("reward-1"));
        AdmobHelper.initRewardedAdStatic("reward-1");
        // The load has started, but its callback has not run until the looper idles inside
        // scripts().
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic("reward-1"));
        assertEquals(List.of("cc.AdmobManager.nativeRewardedAdOnLoaded(\"reward-1\")"), TestSupport.scripts());
        assertTrue(AdmobHelper.isRewardedAdAvailableStatic("reward-1"));
        AdmobHelper.showRewardedAdStatic("reward-1");
        assertEquals(List.of("cc.AdmobManager.nativeRewardedAdOnLoaded(\"reward-1\")",
                "cc.AdmobManager.nativeRewardedAdOnOpened(\"reward-1\")",
                "cc.AdmobManager.nativeRewardedAdOnClosed(\"reward-1\", true)",
                "cc.AdmobManager.nativeRewardedAdOnLoaded(\"reward-1\")"), TestSupport.scripts());
        assertTrue(AdmobHelper.isRewardedAdAvailableStatic("reward-1"));
    }

    @Test
    public void aFailedLoadIsReportedAndRetriedOnTheNextCheck() {
        // An empty id fails to load. The banner failure comes from init, and each of the two
        // checks starts a load that also fails.
        AdmobHelper.initBannerStatic("");
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic(""));
        assertFalse(AdmobHelper.isInterstitialAvailableStatic(""));
        // One failure for each of the three calls.
        assertEquals(3, TestSupport.scripts().size());
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic(""));
        assertFalse(AdmobHelper.isInterstitialAvailableStatic(""));
        // The second checks start new loads, which fail again, so five failures are listed in the
        // order the calls were made.
        assertEquals(List.of("cc.AdmobManager.nativeBannerOnLoadFailed(\"\")",
                "cc.AdmobManager.nativeRewardedAdOnLoadFailed(\"\")",
                "cc.AdmobManager.nativeInterstitialOnLoadFailed(\"\")",
                "cc.AdmobManager.nativeRewardedAdOnLoadFailed(\"\")",
                "cc.AdmobManager.nativeInterstitialOnLoadFailed(\"\")"), TestSupport.scripts());
    }

    @Test
    public void entryPointsBeforeInitDoNothing() throws Exception {
        // Clearing mInstance puts AdmobHelper back in its state before init. The entry points then
        // return false and post no scripts.
        TestSupport.clearStatic(AdmobHelper.class, "mInstance");
        AdmobHelper.initBannerStatic("banner-3");
        AdmobHelper.showInterstitialStatic("inter-3");
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic("reward-3"));
        assertFalse(AdmobHelper.isBannerLoadedStatic("banner-3"));
        assertEquals(List.of(), TestSupport.scripts());
    }
}
