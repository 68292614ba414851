/*
 * Runs an HTTP GET as an AsyncTask and yields the response body as a string. doInBackground
 * requests its first argument as a URL and reads the body through readStream only when the status
 * is 200. Any other status, or any exception, yields an empty string, so callers cannot tell a
 * failure from an empty body. Once a connection has been opened, it is disconnected in finally.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpbaglanti extends AsyncTask<String, String, String> {
    Context context;

    public httpbaglanti(Context context) {
        this.context = context;
    }
    @Override
    protected String doInBackground(String... uri) {
        String responseString = "";
        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(uri[0]);
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("GET");
            // Only connecting is capped at 2000 ms; reading the reply uses the connection's
            // default read timeout.
            connection.setConnectTimeout(2000);
            int statusCode = connection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                responseString = readStream(connection.getInputStream());
                Log.v("CatalogClient", responseString);
            } else {
                Log.v("CatalogClient", "Response code:" + statusCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (connection!=null){
                connection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * Reads with readLine, so line breaks are dropped: a body of "a\nb" comes back as "ab". No
     * charset is given to InputStreamReader, so the platform default decodes the bytes.
     */
    private String readStream(InputStream in)  {
        BufferedReader   reader =   null;
        StringBuffer response   =   new StringBuffer();
        try {
            reader  = new BufferedReader(new InputStreamReader(in));
            String line =   "";
            while ((line = reader.readLine()) !=  null) {
                response.append(line);
            }
        } catch (IOException e){
            // A body cut off while reading counts as a failure, not as the whole reply.
            response.setLength(0);
            e.printStackTrace();
        } finally {
            if (reader  !=  null) {
                try {
                    reader.close();
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }
}
