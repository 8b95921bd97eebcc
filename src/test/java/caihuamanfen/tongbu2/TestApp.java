/*
 * Helpers shared by the Robolectric tests: start builds and sets up the main activity, and the
 * others switch pages, click dialog views, reach the app's preferences and report what each page's
 * WebView last loaded. start, show and click idle the main looper afterwards, so posted work has
 * run before a test asserts.
 */
package caihuamanfen.tongbu2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its launcher does and drives it as a user would. */
final class TestApp {
    private TestApp() {
    }

    static MBVaTabActGHS start() {
        MBVaTabActGHS activity = Robolectric.buildActivity(MBVaTabActGHS.class).setup().get();
        idle();
        return activity;
    }

    // the app was first launched two trial lengths ago and starts again now
    static void endTrial() {
        // Two trial lengths is 2 × 86,400,000 ms, two days; rerunning onCreate makes the static
        // trialStartTime read the stored value, which is no longer zero.
        prefs().edit().putLong("firsttime", System.currentTimeMillis() - 2 * HJApplicationCoSHG.trialDuration).commit();
        HJApplicationCoSHG.getInstance().onCreate();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(MBVaTabActGHS activity, int page) {
        activity.viewPager.setCurrentItem(page);
        idle();
    }

    static WebView webView(MBVaTabActGHS activity, int page) {
        return page == 0 ? activity.webViewFragment.webView
                : page == 1 ? activity.webViewFragment2.mWebView : activity.webFragment.webView;
    }

    static String loadedUrl(MBVaTabActGHS activity, int page) {
        return shadowOf(webView(activity, page)).getLastLoadedUrl();
    }

    static int dialogsShown() {
        // Counts all dialogs shown during the test, dismissed ones included.
        return ShadowDialog.getShownDialogs().size();
    }

    static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, so the id must belong to it.
        dialog.findViewById(id).performClick();
        idle();
    }
}
