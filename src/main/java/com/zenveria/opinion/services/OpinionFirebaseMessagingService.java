/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived hands
 * the message to handleData, which reads the id key to pick a target screen, builds the Intent
 * into the shared targetIntent field and calls one of three builders. The product and profile
 * builders download image_url through downloadImage, which scales it with scaleBitmap, and show it
 * as a big picture; the simple builder shows text only. Every notification is posted under a
 * random id, so new ones appear beside older ones rather than replacing them.
 */
package com.zenveria.opinion.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.profile.ProfileActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class OpinionFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every handled message overwrites this; it only carries the Intent from handleData into the
     * builder that handleData calls.
     */
    Intent targetIntent;

    private static Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        // A non-positive bound skips scaling and returns the bitmap as given. Otherwise scaling
        // always happens, so images smaller than the bounds are enlarged to fit them.
        if (maxHeight > 0 && maxWidth > 0) {
            float ratioBitmap = (float) bm.getWidth() / bm.getHeight();
            float width = maxWidth;
            float height = maxHeight;
            // fit inside the bounds while keeping the aspect ratio
            if (width / height > ratioBitmap) {
                // Example: a 400x800 image (ratio 0.5) in 512x256 gives 2.0 > 0.5, so the width
                // becomes 256*0.5 = 128 and the result is 128x256; a 1000x500 image (ratio 2.0)
                // takes the else branch and becomes 512x256.
                maxWidth = (int) (height * ratioBitmap);
            } else {
                maxHeight = (int) (width / ratioBitmap);
            }
            bm = Bitmap.createScaledBitmap(bm, maxWidth, maxHeight, true);
        }
        return bm;
    }

    /**
     * Shows title and message from the payload with the image fetched from image_url. Tapping
     * opens intent.
     */
    private void showProductNotification(Intent intent,
                                  RemoteMessage message) {
        // The image is null when the download or decode fails.
        Bitmap image = downloadImage(message.getData().get("image_url"));
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code keeps each product's PendingIntent separate. Android matches
        // PendingIntents by request code and Intent but not by extras, so a fixed code would let
        // later product ids reuse an earlier one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                new Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this).setLargeIcon(icon)
                .setSmallIcon(R.color.transparent)
                .setContentTitle(
                        message.getData().get("title"))
                .setContentText(
                        message.getData().get("message"))
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(new Random().nextInt(),
                builder.build());

    }

    /**
     * Built the same way as showProductNotification. Used for the profile screen.
     */
    private void showProfileNotification(Intent intent,
                                       RemoteMessage message) {
        Bitmap image = downloadImage(message.getData().get("image_url"));
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0, every profile notification matches the same PendingIntent. That
        // Intent carries no extras here, so each tap opens the profile the same way.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this).setLargeIcon(icon)
                .setSmallIcon(R.color.transparent)
                .setContentTitle(
                        message.getData().get("title"))
                .setContentText(
                        message.getData().get("message"))
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(new Random().nextInt(),
                builder.build());

    }

    private void showSimpleNotification(Intent intent, RemoteMessage message) {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        // Unlike the other builders, this one starts the target in a new task and updates any
        // matching PendingIntent in place rather than using it once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this).setLargeIcon(icon)
                .setSmallIcon(R.color.transparent)
                .setContentTitle(
                        message.getData().get("title"))
                .setContentText(
                        message.getData().get("message"))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(new Random().nextInt(),
                builder.build());
    }

    private Bitmap downloadImage(String imageUrl) {
        // Any failure is printed and leaves the result null. Failures include a missing or
        // malformed URL, a network error, or a stream that does not decode.
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // The image is bounded to 512 wide by 256 high before it goes into the notification.
            bitmap = scaleBitmap(BitmapFactory.decodeStream(input), 512, 256);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releases the connection, and with it its stream, whether or not the image was read.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Ids 1 and 2 open the product named by product_id, 3 opens the profile, and 4 opens this
     * app's store listing. Any other id, or none, shows nothing.
     */
    private void handleData(RemoteMessage message) {
        // String.valueOf turns a missing id into the text "null", so the switch does not throw and
        // simply matches no case.
        switch (String.valueOf(message.getData().get("id"))) {
            case "1":
                targetIntent = new Intent(this, ProductInfoActivity.class);
                targetIntent.putExtra("id", message.getData().get("product_id"));
                showProductNotification(targetIntent, message);
                break;
            case "2":
                targetIntent = new Intent(this, ProductInfoActivity.class);
                targetIntent.putExtra("id", message.getData().get("product_id"));
                showProductNotification(targetIntent, message);
                break;
            case "3":
                targetIntent = new Intent(this, ProfileActivity.class);
                showProfileNotification(targetIntent, message);
                break;
            case "4":
                targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.zenveria.opinion"));
                showSimpleNotification(targetIntent, message);
                break;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Every message goes through handleData, which reads only the data map.
        super.onMessageReceived(message);
        handleData(message);
    }

}
