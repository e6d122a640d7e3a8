/*
 * Reports whether the device has a usable Wi-Fi or mobile connection by scanning every network the
 * system ConnectivityManager lists.
 */
package com.zendaren.WWEVideoStatus.Api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ServiceManager {

    private Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        boolean haveConnectedWifi = false, haveConnectedMobile = false;
        // A null array skips the loop, so both flags stay false and the method returns false.
        NetworkInfo[] netInfos = getConnectivityManagerInstance(context).getAllNetworkInfo();
        if (netInfos != null) {
            for (NetworkInfo ni : netInfos) {
                // A network counts only when it is both connected and available; network types
                // other than Wi-Fi and mobile are ignored.
                if (ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected() && ni.isAvailable())
                    haveConnectedWifi = true;

                if (ni.getType() == ConnectivityManager.TYPE_MOBILE && ni.isConnected() && ni.isAvailable())
                    haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    private ConnectivityManager getConnectivityManagerInstance(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
