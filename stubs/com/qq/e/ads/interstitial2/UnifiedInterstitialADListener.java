// Stand-in for the ad SDK (com.qq.e), which no registry serves: only what app.ads.MultiAdController uses.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onADOpened();

    void onRenderSuccess();

    void onRenderFail();
}
