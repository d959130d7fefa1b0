/*
 * Turns a JSON notification description into a NotifyContentDataBean and later posts it as a local
 * notification. parseNotifyJson must run before sendNotify: the two share only the static instance
 * in NotifyContentDataBean, and sendNotify returns without posting while it is null.
 */
package app.content.gen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local notifications from the notifyLocalJson remote parameter, e.g.
 * {"title":"…","content":"…","url":"https://…"}.
 */
public class NotifyUtils {

    /**
     * The channel is created and each notification is posted under this same id; on Android 8 and
     * later a notification naming a missing channel is not shown.
     */
    private static final String CHANNEL_ID = "local_notify";

    public static void parseNotifyJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            NotifyContentDataBean bean = new NotifyContentDataBean();
            // optString gives an empty string for a missing key, so an object lacking any of these
            // fields still produces a bean.
            bean.setTitle(object.optString("title"));
            bean.setContent(object.optString("content"));
            bean.setUrl(object.optString("url"));
            NotifyContentDataBean.setInstance(bean);
        } catch (JSONException e) {
            // On malformed JSON the earlier bean, if any, stays in place and is what sendNotify
            // will post.
            e.printStackTrace();
        }
    }

    /**
     * Posts the parsed notification; tapping it opens SplashActivity with extras url and title.
     * Nothing is sent before a notification was parsed.
     */
    public static void sendNotify(Context context) {
        NotifyContentDataBean bean = NotifyContentDataBean.getInstance();
        if (bean == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("url", bean.getUrl())
                .putExtra("title", bean.getTitle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the newest url and title.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Fixed id 1 makes each send replace the notification shown before rather than add
        // another.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }
}
