package djm.cuetrans;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import djm.cuetrans.transform.receiver.NetworkChangeReceiver;

/**
 * Keeps the application context for code without one, and listens for connectivity changes so
 * that ideas stored offline are sent when the connection is back.
 */
public class AlTasnimApp extends Application {

    private static Context mContext;

    private NetworkChangeReceiver mNetworkChangeReceiver;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        registerReceiver();
    }

    /**
     * Registers the connectivity receiver; a second call does nothing.
     */
    public void registerReceiver() {
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Unregisters the connectivity receiver; a second call does nothing.
     */
    public void unregisterReceiver() {
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
    }
}
