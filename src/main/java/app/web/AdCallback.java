package app.web;

/**
 * 激励视频结果回调
 */
public interface AdCallback {
    // the video was watched to the end
    void onCompleted();

    // the video was closed before the end
    void onSkipped();
}
