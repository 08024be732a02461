/*
 * Bridges the game's JavaScript layer and the Google Mobile Ads SDK through one shared instance,
 * with banners, interstitials and rewarded ads all keyed by ad unit id. Each static *Static entry
 * point does nothing until init has stored an activity, then moves the work onto the UI thread.
 * The query entry points block their caller on a FutureTask until the UI thread answers. Per-type
 * maps hold the ad objects, and a null entry means the next request creates a fresh ad. SDK
 * callbacks report back by formatting a cc.AdmobManager call that callToNative evaluates on the GL
 * thread.
 */
package org.cocos2dx.javascript.natives.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobHelper {

    private static final String TAG = "AdmobHelper";

    /**
     * The single instance that every static entry point goes through; built lazily by getInstance
     * without locking.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdmobHelper mInstance;
    /**
     * Set by init; while it is null every static entry point returns at once, and the query entry
     * points return false.
     */
    private Activity mActivity = null;
    /**
     * Created in init together with the other maps, so the private methods must not run before
     * init.
     */
    private HashMap<String, AdView> mBannerAds = null;
    private HashMap<String, InterstitialAd> mInterstitialAds = null;
    /**
     * Set to true on load and false on failure or close; it has no entry for an id until that id's
     * first load result arrives.
     */
    private HashMap<String, Boolean> mIsInterstitialAdsAvailable = null;
    private HashMap<String, RewardedAd> mRewardedAds = null;
    /**
     * Reset when a rewarded ad is shown and set by onUserEarnedReward. It is one flag for all ad
     * units, so it tracks only the latest showing.
     */
    private boolean mCurrentRewardedAdRewarded = false;

    /**
     * Posts the script to the Cocos GL thread instead of evaluating it on the calling thread.
     */
    private void callToNative(final String script){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Creates a rewarded ad and starts its load, returning it at once so the caller can store it
     * while the load runs. A failed load clears the map entry, so the next availability check
     * creates a new ad.
     */
    private RewardedAd createAndLoadRewardedAd(final String adUnitId, final Context context) {
        RewardedAd rewardedAd = new RewardedAd(context, adUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.d(TAG, "onRewardedAdLoaded.");
                nativeRewardedAdOnLoaded(adUnitId);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onRewardedAdFailedToLoad.");
                mRewardedAds.put(adUnitId, null);
                nativeRewardedAdOnLoadFailed(adUnitId, errorCode);
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp and truncates it; for example, 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    public static AdmobHelper getInstance(){
        if (mInstance == null) {
            mInstance = new AdmobHelper();
        }
        return mInstance;
    }

    /**
     * Hides the banner's RelativeLayout container rather than the AdView itself, so the banner
     * stays loaded and stays in the view tree.
     */
    private void hideBanner(final String adUnitId){
        AdView banner = mBannerAds.get(adUnitId);
        if (banner != null) {
            RelativeLayout relative = (RelativeLayout) banner.getParent();
            relative.setVisibility(View.INVISIBLE);
        } else {
            Log.w(TAG, "Banner not exist");
        }
    }

    /**
     * Queues the hide on the UI thread and returns without waiting.
     */
    public static void hideBannerStatic(final String adUnitId) {
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.hideBanner(adUnitId);
                }
            });
        }
    }

    /**
     * Takes the activity from Cocos2dxActivity.getContext(), so that activity must already exist;
     * a context that is not an Activity throws ClassCastException.
     */
    public static void init(){
        AdmobHelper.getInstance().init((Activity)Cocos2dxActivity.getContext());
    }

    /**
     * Builds a banner inside its own RelativeLayout, attaches it to the activity content at
     * bottom-centre and starts loading. A second call for an id that already has a stored banner
     * is ignored.
     */
    private void initBanner(final String adUnitId){
        if (mBannerAds.get(adUnitId) != null) {
            Log.w(TAG, "banner already init");
            return;
        }
        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        final RelativeLayout layout = new RelativeLayout(mActivity);
        // Keeps the banner inside the container from taking focus.
        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final AdView banner = new AdView(mActivity);
        banner.setBackgroundColor(Color.TRANSPARENT);
        banner.setAdUnitId(adUnitId);
        banner.setAdSize(getAdSize());

        layout.addView(banner);
        // Stored before loading, so a repeat initBanner for this id returns early even while the
        // load is still in flight.
        mBannerAds.put(adUnitId, banner);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Banner loaded");
                // A loaded banner stays hidden until showBanner makes its container visible.
                layout.setVisibility(View.INVISIBLE);
                nativeBannerOnLoaded(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // The banner stays in the map after a failure, so later initBanner calls for this
                // id still return early.
                Log.d(TAG, "Banner load failed, error code = " + errorCode.getCode() + " " + errorCode.getMessage() + " " + adUnitId);
                nativeBannerOnLoadFailed(adUnitId, errorCode.getCode());
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "InterstitialAd clicked");
                nativeBannerOnClicked(adUnitId);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);
        // setBannerPos later replaces these layout params to move the container between the bottom
        // and the top.
        mActivity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Queues banner creation on the UI thread; does nothing before init.
     */
    public static void initBannerStatic(final String adUnitId) {
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.initBanner(adUnitId);
                }
            });
        }
    }

    /**
     * Creates and loads one interstitial per id. Its listener keeps mIsInterstitialAdsAvailable up
     * to date and reloads the same object after each close.
     */
    private void initInterstitial(final String adUnitId) {
        if (mInterstitialAds.get(adUnitId) != null) {
            Log.w(TAG, "interstitial already init");
            return;
        }

        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAds.put(adUnitId, interstitialAd);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "InterstitialAd loaded");
                mIsInterstitialAdsAvailable.put(adUnitId, true);
                nativeInterstitialOnLoaded(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.d(TAG, "InterstitialAd load failed error code = " + errorCode.getCode() + " " + errorCode.getMessage() + " " + adUnitId);
                mIsInterstitialAdsAvailable.put(adUnitId, false);
                // Clearing the entry lets the next isInterstitialAvailable call create a fresh ad
                // through initInterstitial.
                mInterstitialAds.put(adUnitId, null);
                nativeInterstitialOnLoadFailed(adUnitId, errorCode.getCode());
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "InterstitialAd opened");
                nativeInterstitialOnOpened(adUnitId);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "InterstitialAd closed");
                // Marked unavailable before the reload starts, so a show request made before the
                // reload finishes is refused.
                mIsInterstitialAdsAvailable.put(adUnitId, false);
                nativeInterstitialOnClosed(adUnitId);
                // Reuses the same InterstitialAd object, which stays in the map.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "InterstitialAd left application");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "InterstitialAd clicked");
                nativeInterstitialOnClicked(adUnitId);
            }
        });
    }

    public static void initInterstitialStatic(final String adUnitId) {
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.initInterstitial(adUnitId);
                }
            });
        }
    }

    /**
     * Creates one rewarded ad per id; while an ad is stored for the id, whether it is loading or
     * loaded, no second load starts.
     */
    private void initRewardedAd(final String adUnitId) {
        if (mRewardedAds.get(adUnitId) != null) {
            Log.w(TAG, "rewarded ad already init");
            return;
        }

        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        RewardedAd rewardedAd = createAndLoadRewardedAd(adUnitId, mActivity);
        mRewardedAds.put(adUnitId, rewardedAd);
    }

    public static void initRewardedAdStatic(final String adUnitId) {
        if (mInstance != null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.initRewardedAd(adUnitId);
                }
            });
        }
    }

    private boolean isBannerLoaded(String adUnitId) {
        AdView banner = mBannerAds.get(adUnitId);
        if (banner != null) {
            // Returns true when the banner is not loading; a missing banner counts as not loaded.
            return !banner.isLoading();
        }
        return false;
    }

    /**
     * Blocks the calling thread until the UI thread runs the check. Returns false when init has
     * not run, when the wait is interrupted or when the check throws.
     */
    public static boolean isBannerLoadedStatic(final String adUnitId) {
        boolean result = false;
        if (mInstance != null && mInstance.mActivity!= null) {
            FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return mInstance.isBannerLoaded(adUnitId);
                }
            });
            mInstance.mActivity.runOnUiThread(futureTask);
            try {
                result = futureTask.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the recorded flag. When the flag is false or absent it calls initInterstitial, which
     * starts a load only if no ad object is stored. For example, after onAdClosed the flag is
     * false but the object is kept, so initInterstitial returns early and the reload begun in
     * onAdClosed continues. After a load failure the entry is null, so a new ad is created.
     */
    private boolean isInterstitialAvailable(String adUnitId) {
        Boolean isAvail = mIsInterstitialAdsAvailable.get(adUnitId);
        if (isAvail != null) {
            if (!isAvail) {
                initInterstitial(adUnitId);
            }
            return isAvail;
        }
        initInterstitial(adUnitId);
        return false;
    }

    /**
     * Blocks like isBannerLoadedStatic, and the check it runs can start an interstitial load.
     */
    public static boolean isInterstitialAvailableStatic(final String adUnitId) {
        boolean result = false;
        if (mInstance != null && mInstance.mActivity!= null) {
            FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return mInstance.isInterstitialAvailable(adUnitId);
                }
            });
            mInstance.mActivity.runOnUiThread(futureTask);
            try {
                result = futureTask.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A stored ad that is not ready is still loading and is kept; with none stored, a load starts
     * here and this call reports false.
     */
    private boolean isRewardedAdAvailable(String adUnitId) {
        RewardedAd rewardedAd = mRewardedAds.get(adUnitId);
        if (rewardedAd != null) {
            if (!rewardedAd.isLoaded()) {
                // Here the stored entry is non-null, so initRewardedAd returns early and no second
                // load starts.
                initRewardedAd(adUnitId);
            }
            return rewardedAd.isLoaded();
        }
        initRewardedAd(adUnitId);
        return false;
    }

    /**
     * Blocks like the other query entry points, and the check it runs can start a rewarded ad
     * load.
     */
    public static boolean isRewardedAdAvailableStatic(final String adUnitId) {
        boolean result = false;
        if (mInstance != null && mInstance.mActivity!= null) {
            FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return mInstance.isRewardedAdAvailable(adUnitId);
                }
            });
            mInstance.mActivity.runOnUiThread(futureTask);
            try {
                result = futureTask.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Each native* method formats one cc.AdmobManager call with the ad unit id as a double-quoted
     * string literal and passes it to callToNative.
     */
    private void nativeBannerOnClicked(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeBannerOnClicked(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeBannerOnLoadFailed(final String adUnitId, final int errorCode){
        // The error code is logged by the listener but is not put into the script.
        String script = String.format("cc.AdmobManager.nativeBannerOnLoadFailed(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeBannerOnLoaded(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeBannerOnLoaded(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeInterstitialOnClicked(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeInterstitialOnClicked(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeInterstitialOnClosed(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeInterstitialOnClosed(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeInterstitialOnLoadFailed(final String adUnitId, final int errorCode){
        String script = String.format("cc.AdmobManager.nativeInterstitialOnLoadFailed(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeInterstitialOnLoaded(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeInterstitialOnLoaded(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeInterstitialOnOpened(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeInterstitialOnOpened(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeRewardedAdOnClosed(final String adUnitId, boolean hasReward){
        // %b writes true or false, so the script receives the quoted id followed by whether a
        // reward was earned.
        String script = String.format("cc.AdmobManager.nativeRewardedAdOnClosed(\"%s\", %b)", adUnitId, hasReward);
        callToNative(script);
    }

    private void nativeRewardedAdOnLoadFailed(final String adUnitId, final int errorCode){
        String script = String.format("cc.AdmobManager.nativeRewardedAdOnLoadFailed(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeRewardedAdOnLoaded(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeRewardedAdOnLoaded(\"%s\")", adUnitId);
        callToNative(script);
    }

    private void nativeRewardedAdOnOpened(final String adUnitId){
        String script = String.format("cc.AdmobManager.nativeRewardedAdOnOpened(\"%s\")", adUnitId);
        callToNative(script);
    }

    /**
     * Moves the banner by replacing its container's layout params: BANNER_POS_TOP gives top-centre
     * and any other value gives bottom-centre.
     */
    private void setBannerPos(String adUnitId, int pos) {
        AdView banner = mBannerAds.get(adUnitId);
        if (banner != null) {
            RelativeLayout relative = (RelativeLayout) banner.getParent();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            if (pos == AdmobConstant.BANNER_POS_TOP) {
                param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            }
            relative.setLayoutParams(param);
        } else {
            Log.w(TAG, "Banner not exist");
        }
    }

    public static void setBannerPosStatic(final String adUnitId, final int pos){
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.setBannerPos(adUnitId, pos);
                }
            });
        }
    }

    /**
     * Maps an AdmobConstant size code to an AdSize; any unknown code keeps SMART_BANNER.
     */
    private void setBannerSize(String adUnitId, int size) {
        AdView banner = mBannerAds.get(adUnitId);
        if (banner != null) {
            AdSize adSize = AdSize.SMART_BANNER;
            switch (size) {
                case AdmobConstant.BANNER_SIZE_LARGE:
                    adSize = AdSize.LARGE_BANNER;
                    break;
                case AdmobConstant.BANNER_SIZE_SMALL:
                    adSize = AdSize.BANNER;
                    break;
                case AdmobConstant.BANNER_SIZE_SMART:
                    adSize = AdSize.SMART_BANNER;
                    break;
            }
            banner.setAdSize(adSize);
        } else {
            Log.w(TAG, "Banner not exist");
        }
    }

    public static void setBannerSizeStatic(final String adUnitId, final int size){
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.setBannerSize(adUnitId, size);
                }
            });
        }
    }

    /**
     * Shows the container only when the banner exists and isBannerLoaded reports that it is not
     * loading.
     */
    private void showBanner(final String adUnitId){
        AdView banner = mBannerAds.get(adUnitId);
        if (banner != null && isBannerLoaded(adUnitId)) {
            RelativeLayout relative = (RelativeLayout) banner.getParent();
            relative.setVisibility(View.VISIBLE);
        } else {
            Log.w(TAG, "Banner not exist or still not loaded");
        }
    }

    public static void showBannerStatic(final String adUnitId) {
        if (mInstance!= null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.showBanner(adUnitId);
                }
            });
        }
    }

    /**
     * Shows only when the availability flag is true. A false or missing flag starts a load
     * instead, and this request is dropped, not queued.
     */
    private void showInterstitial(final String adUnitId) {
        if (isInterstitialAvailable(adUnitId)) {
            InterstitialAd ad = mInterstitialAds.get(adUnitId);
            if (ad != null) {
                ad.show();
            }
        }
    }

    public static void showInterstitialStatic(final String adUnitId) {
        if (mInstance != null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.showInterstitial(adUnitId);
                }
            });
        }
    }

    /**
     * Shows the stored rewarded ad if it is loaded. The reward flag is reset first, so the close
     * callback reports only this showing's outcome.
     */
    private void showRewardedAd(final String adUnitId) {
        if (isRewardedAdAvailable(adUnitId)) {
            RewardedAd ad = mRewardedAds.get(adUnitId);
            if (ad != null) {
                mCurrentRewardedAdRewarded = false;
                ad.show(mActivity, new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        Log.d(TAG, "onRewardedAdClosed.");
                        // Clears the entry first so that initRewardedAd, which skips ids with a
                        // stored ad, creates and loads a new one.
                        mRewardedAds.put(adUnitId, null);
                        initRewardedAd(adUnitId);
                        // Reports whether onUserEarnedReward fired before the ad closed.
                        nativeRewardedAdOnClosed(adUnitId, mCurrentRewardedAdRewarded);
                    }
                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        Log.d(TAG, "onRewardedAdFailedToShow.");
                        // Lets the next availability check load a fresh ad.
                        mRewardedAds.put(adUnitId, null);
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d(TAG, "onUserEarnedReward.");
                        mCurrentRewardedAdRewarded = true;
                    }

                    @Override
                    public void onRewardedAdOpened() {
                        Log.d(TAG, "onRewardedAdOpened.");
                        nativeRewardedAdOnOpened(adUnitId);
                    }
                });
            }
        }
    }

    public static void showRewardedAdStatic(final String adUnitId) {
        if (mInstance != null && mInstance.mActivity != null) {
            mInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.showRewardedAd(adUnitId);
                }
            });
        }
    }

    /**
     * Stores the activity and replaces all four maps, so calling init again drops every stored ad
     * reference. The SDK initialization result is only logged.
     */
    public void init(final Activity activity) {
        this.mActivity = activity;
        mBannerAds = new HashMap<>();
        mInterstitialAds = new HashMap<>();
        mIsInterstitialAdsAvailable = new HashMap<>();
        mRewardedAds = new HashMap<>();
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.w(TAG, "onInitializationComplete " + initializationStatus.toString());
            }
        });
    }

}
