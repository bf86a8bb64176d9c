package com.galrifen.popis_os.JsonParser;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * POSTs a JSON body to a URL and gives back the answer's body as text.
 */
public class JsonParser2 {

    /**
     * Returns "" when the request fails or is refused, which callers take as "not accepted".
     */
    public String getJSONFromUrl(String url, String json) {
        try {
            HttpURLConnection urlc = (HttpURLConnection) new URL(url).openConnection();
            urlc.setConnectTimeout(8000);
            urlc.setRequestMethod("POST");
            urlc.setRequestProperty("Content-Type", "application/json");
            urlc.setDoOutput(true);
            try (OutputStream os = urlc.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return readBody(urlc);
        } catch (IOException e) {
            Log.e("JsonParser2", e.toString());
            return "";
        }
    }

    /**
     * Reads the whole answer; an error status throws IOException from getInputStream.
     */
    static String readBody(HttpURLConnection urlc) throws IOException {
        try (Scanner scanner = new Scanner(urlc.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
