/*
 * Keeps one API proxy, built on GameSDK's current apiUrl with the Neverlosehope_2 call adapter and
 * the Gson converter. It is rebuilt only when apiUrl differs from the url it was last built with.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.GameSDK;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the API, built for the address GameSDK holds (rebuilt when that address changes).
 */
public class Astheyalwaysdo {
    private static Alwayshavefait_2 api;
    private static String url;

    /**
     * synchronized keeps two threads from building two proxies, or from seeing api and url out of
     * step.
     */
    public static synchronized Alwayshavefait_2 Nevergiveup() {
        String apiUrl = GameSDK.getInstance().apiUrl;
        // apiUrl must not be null, since equals is called on it; Retrofit's baseUrl also requires
        // it to end with "/".
        if (api == null || !apiUrl.equals(url)) {
            api = new Retrofit.Builder().baseUrl(apiUrl)
                    .addCallAdapterFactory(new Alwayshavefait.Factory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Alwayshavefait_2.class);
            url = apiUrl;
        }
        return api;
    }
}
