package app.lib.core.main.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, with a message, that the user cannot close.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        // Closing the previous dialog first keeps a single one. Otherwise the old one would stay
        // on screen with nothing left to dismiss it.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
