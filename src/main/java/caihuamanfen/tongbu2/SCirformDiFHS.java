/*
 * The same dialog as HJQuitDialsSDF under its own listener type; since that type extends
 * QuitDialogListener, a confirm listener can also serve a quit dialog.
 */
package caihuamanfen.tongbu2;

import android.content.Context;
import android.view.View;

/**
 * 观看视频广告的确认对话框
 */
public class SCirformDiFHS extends HJQuitDialsSDF {

    public SCirformDiFHS(Context context, int width, int height, View layout, int style, ConfirmDialogListener listener) {
        super(context, width, height, layout, style, listener);
    }

    public interface ConfirmDialogListener extends QuitDialogListener {
    }
}
