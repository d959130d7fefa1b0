/*
 * Shows a dialog asking the user to turn on notifications; its positive button opens the system
 * notification settings page for this app's package, and its negative button only closes the
 * dialog.
 */
package app.content.gen;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * 通知权限引导：打开本应用的通知设置
 */
public class NotifyGuide {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("开启通知，及时收到每日内容提醒")
                .setPositiveButton("去开启", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())))
                .setNegativeButton("取消", null)
                .show();
    }
}
