/*
 * Holds one process-wide set of SDK settings that the rest of the SDK reads. context, appId and
 * serverKey stay null until initSDK sets them.
 */
package com.cytatec.game;

import android.content.Context;

/**
 * Keeps what the SDK needs from the game: a context, the app id and the server key that signs
 * every request.
 */
public class GameSDK {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares
     * these fields.
     */
    private static final GameSDK instance = new GameSDK();

    public Context context;
    public String appId;
    public String serverKey;
    /** The game server's address, the one place it is set: a server on this machine by default. */
    public String apiUrl = "http://localhost:8765/";

    public static GameSDK getInstance() {
        return instance;
    }

    public void initSDK(Context context, String appId, String serverKey) {
        // context must not be null, because getApplicationContext is called on it. The application
        // context is kept when there is one, so the game's activity itself is not held.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
        this.serverKey = serverKey;
    }
}
