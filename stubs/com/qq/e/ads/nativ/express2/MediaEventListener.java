// Stand-in for the ad SDK (com.qq.e), which no registry serves: only what app.ads.MultiAdController uses.
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
