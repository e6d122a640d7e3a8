/*
 * Broadcast receiver that, on each intent it receives, asks ServiceManager whether Wi-Fi or mobile
 * data is connected, and logs a debug message only when one is.
 */
package com.zendaren.WWEVideoStatus.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected = checkInternet(context);
        if (isConnected) {
            Log.d("Message", "Network Available Do operations");
        }
    }

    //Check Internet
    boolean checkInternet(Context context) {
        // A new ServiceManager is built for each check, holding only the given context.
        ServiceManager serviceManager = new ServiceManager(context);
        return serviceManager.isNetworkAvailable();
    }
}
