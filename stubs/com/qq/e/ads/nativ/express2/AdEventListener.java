// Stand-in for the ad SDK (com.qq.e), which no registry serves: only what app.ads.MultiAdController uses.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
