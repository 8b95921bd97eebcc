/*
 * Dialog over a caller-supplied layout: its textview_ok and textView_canel views both send clicks
 * to the one listener, which tells them apart by the clicked view; a layout lacking either id
 * makes the constructor throw.
 */
package caihuamanfen.tongbu2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 退出对话框：点击确定/取消交给监听器处理
 */
public class HJQuitDialsSDF extends Dialog {

    public HJQuitDialsSDF(Context context, int width, int height, View layout, int style, QuitDialogListener listener) {
        super(context, style);
        setContentView(layout);
        layout.findViewById(R.id.textview_ok).setOnClickListener(listener::onClick);
        layout.findViewById(R.id.textView_canel).setOnClickListener(listener::onClick);
    }

    public interface QuitDialogListener {
        void onClick(View view);
    }
}
