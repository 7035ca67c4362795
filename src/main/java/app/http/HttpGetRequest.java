/*
 * Builds a GET URL from a base address and a parameter map, sends it over an HttpsURLConnection
 * with the headers given to addHeader, and reads the whole reply as UTF-8 text. Callers construct
 * the request, add headers, then call execute. execute runs buildUrl, passes the final URL to the
 * log method of Admin2FAOtpFragmentArgs, connects, and wraps the status code and body in an
 * HttpResponse.
 */
package app.http;

import format.HtmlTagFormatter;

import admin.Admin2FAOtpFragmentArgs;

import text.StringBuilderFactory;

import naming.ClassNameHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    /**
     * A repeated addHeader key replaces the earlier value, so each header name is sent once.
     */
    private final HashMap<String, String> headers;
    private final String url;
    private final Map<String, String> params;

    /**
     * params is kept by reference, so changes the caller makes to the map before execute reach the
     * built URL.
     */
    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Writes each entry as key=value, with a null value as an empty string, so {a=1, b=null} gives
     * a=1 and b=. HashMap iteration order is unspecified, so pair order may differ from insertion
     * order. An empty map returns url unchanged.
     */
    private static String buildUrl(String url, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        
        // First parameter
        if (iterator.hasNext()) {
            Map.Entry firstEntry = (Map.Entry) iterator.next();
            stringBuilder.append(firstEntry.getKey())
                .append("=")
                .append(firstEntry.getValue() != null ? firstEntry.getValue() : "");
        }
            
        // Additional parameters
        while (iterator.hasNext()) {
            Map.Entry nextEntry = (Map.Entry) iterator.next();
            stringBuilder.append(StringBuilderFactory.create("&"))
                .append(nextEntry.getKey())
                .append("=")
                .append(nextEntry.getValue() != null ? nextEntry.getValue() : "");
        }

        String paramString = stringBuilder.toString();
        if (paramString.isEmpty()) {
            return url;
        }

        // Handle URL parameter joining
        if (url.contains("?")) {
            // For a url that already has a query, "&" and the pairs are passed to concat, or the
            // pairs alone when url already ends with "&".
            String suffix = !url.endsWith("&") ? ClassNameHelper.concat("&", paramString) : paramString;
            return ClassNameHelper.concat(url, suffix);
        }
        return HtmlTagFormatter.join(url, "?", paramString);
    }

    public final void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public final HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        String responseBody = null;
        int statusCode = 0;
        
        try {
            String finalUrl = buildUrl(this.url, this.params);
            
            Admin2FAOtpFragmentArgs.getInstance().log("GET Request URL: " + finalUrl);
            
            URL urlObject = new URL(finalUrl);
            // A URL whose connection is not HTTPS fails this cast with ClassCastException.
            connection = (HttpsURLConnection) urlObject.openConnection();
            
            // Configure connection
            connection.setReadTimeout(10000); // Milliseconds
            // Each timeout is 10 seconds; exceeding either one throws SocketTimeoutException out
            // of execute.
            connection.setConnectTimeout(10000); // Milliseconds
            connection.setRequestMethod("GET");
            
            // Add headers
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            
            connection.connect();
            
            statusCode = connection.getResponseCode();
            // For an error status, getInputStream throws IOException, so execute throws instead of
            // returning that code.
            inputStream = connection.getInputStream();
            
            if (inputStream != null) {
                // The body is decoded as UTF-8 whatever charset the server declares.
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                int readCount;
                char[] buffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                
                while ((readCount = reader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, readCount);
                }
                responseBody = stringBuilder.toString();
            }
            
        } finally {
            // Ensure resources are closed
            if (inputStream != null) {
                // Runs even when connecting or reading throws; the exception still leaves execute
                // afterwards.
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        
        return new HttpResponse(statusCode, responseBody);
    }
}
