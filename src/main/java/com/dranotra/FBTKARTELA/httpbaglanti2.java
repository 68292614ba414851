/*
 * Sends a JSON POST on a background thread and passes the reply text to onPostExecute, which
 * subclasses override to act on it; the base class does nothing with the result. The context is
 * stored for those subclasses.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POST request: uri[0] is the address, uri[1] the JSON body. Returns the reply text; any non-200
 * status or error yields "", as httpbaglanti does.
 */
public class httpbaglanti2 extends AsyncTask<String, String, String> {
    Context context;

    public httpbaglanti2(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... uri) {
        String responseString = "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri[0]).openConnection();
            connection.setRequestMethod("POST");
            // Only the connect time is limited, to 2000 ms; no read timeout is set.
            connection.setConnectTimeout(2000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = connection.getOutputStream();
            // The body is encoded as UTF-8 to match the charset named in the Content-Type header.
            os.write(uri[1].getBytes("UTF-8"));
            os.close();

            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, so a reply of "{\n}" comes back as "{}".
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                responseString = response.toString();
            } else {
                Log.v("CatalogClient", "Response code:" + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs both on success and after any caught exception, so the connection is
            // released either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseString;
    }
}
