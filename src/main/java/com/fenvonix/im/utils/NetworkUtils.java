/*
 * Reports connectivity through the ConnectivityManager of the CommonUtils context:
 * isNetworkAvailable tells whether Wi-Fi or mobile data is connected, and getNetworkType tells
 * which one, as NETWORK_WIFI (1), NETWORK_MOBILE (2) or NETWORK_NONE (0). Both take the same two
 * paths. On API 21 and later they walk every network and stop at the first connected one whose
 * type name is WIFI or MOBILE; earlier versions query the Wi-Fi and mobile NetworkInfo directly. A
 * network of any other type counts as no connection.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static boolean isNetworkAvailable() {

        boolean bisConnFlag = false;

        if(Build.VERSION.SDK_INT >= 21){

            ConnectivityManager conManager = (ConnectivityManager) CommonUtils
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo returns null for a network the manager no longer knows, so such
            // entries are skipped.
            Network[] networks = conManager.getAllNetworks();
            StringBuilder sbDebug = new StringBuilder();

            for(int nIndex = 0; nIndex < networks.length; nIndex++){

                NetworkInfo networkInfo = conManager.getNetworkInfo(networks[nIndex]);
                if (networkInfo == null) {
                    continue;
                }

                sbDebug.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());

                // Type names must equal the uppercase strings WIFI or MOBILE exactly; a connected
                // network of any other type is passed over and the loop keeps looking.
                if("WIFI".equals(networkInfo.getTypeName()) && networkInfo.isConnected()){
                    bisConnFlag = true;
                    return  bisConnFlag;
                }else if("MOBILE".equals(networkInfo.getTypeName()) && networkInfo.isConnected()){
                    bisConnFlag = true;
                    return  bisConnFlag;
                }
            }
        }else {

            ConnectivityManager cm = (ConnectivityManager) CommonUtils.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is checked first, so a device on both reports connected; the mobile entry can
            // be null on devices without mobile data, hence its null check.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo engprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifi.isConnected()) {
                bisConnFlag = true;
            } else if (engprs != null && engprs.isConnected()) {
                bisConnFlag = true;
            }

        }

        // false when nothing matched, including when getAllNetworks returns an empty array.
        return bisConnFlag;
    }

    public static int getNetworkType(Context context) {

        int         nNetworkType = NETWORK_NONE;

        if(Build.VERSION.SDK_INT >= 21){

            ConnectivityManager conManager = (ConnectivityManager) CommonUtils
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[]       networks = conManager.getAllNetworks();
            StringBuilder   sbDebug  = new StringBuilder();

            for(int nIndex = 0; nIndex < networks.length; nIndex++){
                NetworkInfo networkInfo = conManager.getNetworkInfo(networks[nIndex]);
                if (networkInfo == null) {
                    continue;
                }

                sbDebug.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());

                // The first match in getAllNetworks order wins, so with Wi-Fi and mobile both
                // connected the result follows that order, while the pre-21 branch always prefers
                // Wi-Fi.
                if("WIFI".equals(networkInfo.getTypeName()) && networkInfo.isConnected()){
                    nNetworkType = NETWORK_WIFI;
                    return  nNetworkType;
                }else if("MOBILE".equals(networkInfo.getTypeName()) && networkInfo.isConnected()){
                    nNetworkType = NETWORK_MOBILE;
                    return  nNetworkType;
                }
            }
        }else {

            ConnectivityManager cm = (ConnectivityManager) CommonUtils.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo engprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifi.isConnected()) {
                nNetworkType = NETWORK_WIFI;
            } else if (engprs != null && engprs.isConnected()) {
                nNetworkType = NETWORK_MOBILE;
            }

        }

        // NETWORK_NONE (0) when no connected Wi-Fi or mobile network was found.
        return nNetworkType;
    }

}
