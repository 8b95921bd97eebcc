/*
 * Example run rather than a check: it builds the main activity from the package's launcher intent,
 * lets queued main-thread work run, then prints the last url each page's WebView loaded, one line
 * per page. With no assertions it fails only if startup throws.
 */
package caihuamanfen.tongbu2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher intent and prints what each page's WebView loaded: mvn -q test -Dtest=StartExample */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("caihuamanfen.tongbu2");
        MBVaTabActGHS activity = Robolectric.buildActivity(MBVaTabActGHS.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1's WebView is the fragment's mWebView field; the other two pages use webView.
        WebView[] pages = {activity.webViewFragment.webView, activity.webViewFragment2.mWebView, activity.webFragment.webView};
        for (int i = 0; i < pages.length; i++) {
            System.out.println("page " + i + ": " + shadowOf(pages[i]).getLastLoadedUrl());
        }
    }
}
