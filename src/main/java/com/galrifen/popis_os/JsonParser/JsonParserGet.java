package com.galrifen.popis_os.JsonParser;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL and gives back its body as text.
 */
public class JsonParserGet {

    /**
     * Returns "" when the request fails or the server does not answer with success, never null.
     */
    public String getJSONFromUrl(String url) {
        try {
            HttpURLConnection urlc = (HttpURLConnection) new URL(url).openConnection();
            urlc.setConnectTimeout(8000);
            return JsonParser2.readBody(urlc);
        } catch (IOException e) {
            Log.e("JsonParserGet", e.toString());
            return "";
        }
    }
}
