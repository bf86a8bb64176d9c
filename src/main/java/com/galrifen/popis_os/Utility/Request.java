/*
 * Builds the server URL for each resource from one base address made of MainActivity's host and
 * port plus the /popis path.
 */
package com.galrifen.popis_os.Utility;

import com.galrifen.popis_os.MainActivity;

public class Request {


    /**
     * Set once when the class is first initialized, so later changes to MainActivity.host or
     * MainActivity.port do not reach these URLs.
     */
    private static String main="http://"+ MainActivity.host+":"+ MainActivity.port+"/popis";


    public static String getUser() {
        return main + "/user/all";
    }
    public static String getPermanentFunds(){
        return main + "/permanent_funds/all";
    }
    public static String getDescription(){
        return main + "/description/all";
    }
    public static String getHost(){
        return main+"/host/all";
    }
    public static String insertOnServer(){
       return main+"/description/insert";
    }

    public static String req3() {
        return main + "";
    }
    public static String req4() {
        return main + "";
    }



}
