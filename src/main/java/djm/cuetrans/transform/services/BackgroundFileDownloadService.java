/*
 * Downloads the file named by each start's STR_LINK extra into the app's external cache directory
 * and posts a notification when it finishes. onStartCommand reads the link into mLink and, if
 * Utils reports a connection, launches an AsyncExecutionOfPdf task. The task copies the link into
 * its own field and shows a foreground notification on the main thread. It then streams the file
 * in the background and reports the outcome in onPostExecute. That step decrements the shared
 * static serviceCount, and the service stops itself only when the count lands exactly on zero.
 */
package djm.cuetrans.transform.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.R;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

public class BackgroundFileDownloadService extends Service {
    /**
     * Holds the link from the most recent start that had extras, so a start without extras leaves
     * the previous link in place.
     */
    String mLink = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static int serviceCount = 0;

    /**
     * Because START_STICKY lets the system recreate the service, it may call this again with a
     * null intent, which carries no link and starts nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent == null)
            return START_STICKY;


        if (intent.getExtras() != null) {
            mLink = intent.getStringExtra(Constants.STR_LINK);
        }
        // With no connection the service only shows a toast and still returns START_STICKY,
        // because only onPostExecute calls stopSelf.
        if(new Utils().hasConnection(getApplicationContext())) {
            new AsyncExecutionOfPdf().execute();

        }
        else
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
        return START_STICKY;
    }

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification must name an existing channel, so the silent channel "id",
        // with no lights or vibration, is created first; creating it again on a later start does
        // not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.O ) {
            NotificationChannel notificationChannel = new NotificationChannel("id", "an", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("no sound");
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder is kept in a field so onDownloadComplete can reuse it for the completion
        // notification.
        notificationBuilder = new NotificationCompat.Builder(this, "id")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("File Download")
                .setContentText("Downloading File..")
                .setDefaults(0)
                .setAutoCancel(true);

        // The test is strictly above O, so API 26 itself takes the else branch and uses id 1,
        // while later versions go through startMyOwnForeground and use id 2.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
        else
        {
            startForeground(1, notificationBuilder.build());
        }

    }
    /**
     * Called only when SDK_INT is above O, which meets the API 26 requirement of
     * NotificationChannel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)

    private void startMyOwnForeground(){
        String NOTIFICATION_CHANNEL_ID = "example.permanence";
        String channelName = "Background Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        notificationManager.createNotificationChannel(chan);
        startForeground(2, notificationBuilder.build());
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the foreground notification, id 1 or 2, which a cancel by id cannot remove.
        stopForeground(true);
    }

    private class AsyncExecutionOfPdf extends AsyncTask<Void, Void, Void> {

        // Read when the task is made, so a later start cannot change the link this task downloads.
        String link = mLink;
        /**
         * Stays null until the target file is chosen and is reset to null on any failure, so
         * onPostExecute reads it as the success flag.
         */
        File file;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the service is in the
            // foreground before the download begins.
            showNotification();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                URL url = new URL(link);
                url.openConnection();
                InputStream input = new BufferedInputStream(url.openStream(), 10240);
                // The file name is everything after the last slash: ".../docs/report.pdf" gives
                // "report.pdf", and any query string stays part of the name.
                String fileName = link.substring(link.lastIndexOf("/") + 1);
                file = new File(AlTasnimApp.getContext().getExternalCacheDir(), fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An existing file with the same name is truncated and overwritten here, not
                // appended to.
                OutputStream output = new FileOutputStream(file);
                byte data[] = new byte[1024];

                int count;
                // read returns -1 only at the end of the stream, and count may be less than 1024,
                // so only that many bytes are written each pass.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // A failed download leaves no partial file behind, so a later tap downloads it
                // again, and no success is reported.
                if (file != null)
                    file.delete();
                file = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            serviceCount--;
            if (serviceCount == 0) {
                stopSelf();
            }
            if (file != null)
                onDownloadComplete();
            else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void onDownloadComplete() {

        // The random id, from 0 to 999998, makes each completion a separate notification rather
        // than an update to the foreground one with id 1 or 2, though two downloads can still draw
        // the same id.
        int id = new Random().nextInt(999999);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        // Clears any progress bar from the reused builder before the completion notice is posted.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File downloaded successfully.");
        notificationManager.notify(id, notificationBuilder.build());

    }

}
