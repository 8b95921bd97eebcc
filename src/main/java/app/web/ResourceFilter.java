/*
 * Decides which requests a page blocks or answers with the bundled image: each check reads a
 * string array resource and matches when the url contains any entry as a substring, so an empty
 * array matches nothing and matching is case-sensitive.
 */
package app.web;

import android.content.Context;

import caihuamanfen.tongbu2.R;

/**
 * 拦截列表：屏蔽的地址和替换为本地图片的地址
 */
public class ResourceFilter {
    public static final String assetPath = "replace.png";//替换用的本地图片

    public static boolean isBlocked(Context context, String url) {
        return matches(context, R.array.blocked_urls, url);
    }

    public static boolean isLocalImage(Context context, String url) {
        return matches(context, R.array.local_images, url);
    }

    // the url comes lowercased from the page's client
    static boolean matches(Context context, int listId, String url) {
        for (String item : context.getResources().getStringArray(listId)) {
            if (url.contains(item)) {
                return true;
            }
        }
        return false;
    }
}
