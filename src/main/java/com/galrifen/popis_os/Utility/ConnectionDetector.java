/*
 * Reports whether any network with type name WIFI or MOBILE is currently connected, by scanning
 * every entry from ConnectivityManager.getAllNetworkInfo. Type names are compared without regard
 * to case, and the result is true if either kind is connected.
 */
package com.galrifen.popis_os.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	/**
	 * Static flags shared by every caller. checkInternetConn resets them at the start of each
	 * call, so they only reflect the most recent check.
	 */
	static boolean ConnectedWifi=false;
	static boolean ConnectedMobile=false;
	private Context context;

	public ConnectionDetector(Context applicationContext) {
        this.context = applicationContext;
    }

	public static boolean checkInternetConn(Context context) {        
        ConnectedWifi=false;
        ConnectedMobile=false;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netinfo = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo netInfo : netinfo) 
        {  
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
            {
                if (netInfo.isConnected())
                	ConnectedWifi=true;
            }  
            // This if has no braces, so it governs the next if: ConnectedMobile is set only by a
            // connected MOBILE entry.
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))  

          if (netInfo.isConnected())
        	  ConnectedMobile=true;
        }  
    return ConnectedWifi || ConnectedMobile;
}	
}
