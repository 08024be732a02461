package org.cocos2dx.javascript.natives;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.os.Build;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.natives.appsflyer.AppsflyerHelper;
import org.cocos2dx.javascript.natives.firebase.analytic.FirebaseAnalytic;
import org.cocos2dx.javascript.natives.general_info.GeneralInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndDeviceInfoTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void firebaseEventsAreLoggedWithEachJsonFieldAsAParameter() {
        // Each field of the JSON object becomes a bundle parameter, here level 12 and result
        // "win". An empty string gives an empty bundle.
        FirebaseAnalytic.logEvent("level_end", "{\"level\": 12, \"result\": \"win\"}");
        FirebaseAnalytic.logEvent("app_open", "");
        assertEquals(List.of("logEvent level_end Bundle[{result=win, level=12}]", "logEvent app_open Bundle[{}]"),
                TestSupport.logs("FirebaseAnalytics"));
    }

    @Test
    public void appsflyerEventsAreTrackedWithTheirParametersAndBareWhenMalformed() {
        AppsflyerHelper.trackEvent("purchase", "{\"value\": \"0.99\"}");
        // "{value" is not valid JSON. The event is still tracked, with an empty map.
        AppsflyerHelper.trackEvent("purchase", "{value");
        // A name-only event is tracked with null parameters.
        AppsflyerHelper.trackEventNameOnly("tutorial_done");
        assertEquals(List.of("trackEvent purchase {value=0.99}", "trackEvent purchase {}", "trackEvent tutorial_done null"),
                TestSupport.logs("AppsFlyerLib"));
    }

    /**
     * The expected name, country, language and API level are those of the app and environment this
     * test runs in.
     */
    @Test
    public void generalInfoReadsTheRunningApp() throws Exception {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertEquals("Block Puzzle", GeneralInfo.getAppName());
        assertEquals("United States", GeneralInfo.getCountry());
        assertEquals(Build.MODEL, GeneralInfo.getDeviceModel());
        // The device name and the device model both come from Build.MODEL.
        assertEquals(Build.MODEL, GeneralInfo.getDeviceName());
        assertEquals("API: 35", GeneralInfo.getOSVersion());
        assertEquals("en", GeneralInfo.getSystemLanguage());
        // The version code is returned as a string, for example 12 becomes "12".
        assertEquals(String.valueOf(info.versionCode), GeneralInfo.getVersionCode());
        assertEquals(info.versionName, GeneralInfo.getVersionName());
    }
}
