/*
 * Shows the privacy agreement dialog, passing the user's choice to a PrivacyDialogListener, and
 * checks whether given runtime permissions are already granted.
 */
package app.content.gen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class PrivacyUtils {

    /**
     * 隐私协议弹窗：必须选择同意或拒绝，不能点外部关闭
     */
    public static void showPrivacyDialog(Activity activity, PrivacyDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> listener.onAgree())
                .setNegativeButton("不同意", (dialog, which) -> listener.onRefuse())
                .show();
    }

    /**
     * Returns false at the first permission not granted and true only when all pass; an empty
     * array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
