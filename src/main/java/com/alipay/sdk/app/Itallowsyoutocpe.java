/*
 * Nevergiveup checks the URL, makes the network call on a new thread named pay, and switches back
 * with runOnUiThread. A reply with one element is a final status that goes to the callback at
 * once. A reply with two elements opens PayWindowActivity, and the callback waits in the static
 * pending field until windowClosed gives it the status the window stored in Nevergiveup2.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;

import com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup.FormRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Pay task: takes a gateway URL, asks the gateway for its cashier page, shows that page in the
 * pay window and hands the status the window ends with to the callback.
 */
public final class Itallowsyoutocpe {
    /** System property holding the gateway's address. */
    public static final String GATEWAY = "alipay.gateway";
    /**
     * Static, so it holds one callback at a time; starting another pay before windowClosed
     * replaces the one held.
     */
    private static Alwayshavefait_2 pending;
    private final Activity activity;

    /** The gateway's RPC operations; the method name is the operation type. */
    interface Gateway {
        byte[] h5Pay();
    }

    public Itallowsyoutocpe(Activity activity) {
        this.activity = activity;
    }

    static String gateway() {
        // When the system property is set it overrides the built-in gateway address.
        return System.getProperty(GATEWAY, "http://localhost:8390/gateway.do");
    }

    /** Returns false for a URL that is not the gateway's; takes a gateway URL and returns true. */
    public boolean Nevergiveup(final String url, final Alwayshavefait_2 callback) {
        // A prefix test, so any URL that starts with the gateway address is taken, query included.
        if (url == null || !url.startsWith(gateway())) {
            return false;
        }
        new Thread(new Runnable() {
            public void run() {
                // ask blocks on the network, so it runs on this thread and never on the main
                // thread.
                final String[] reply = ask(url);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // One element means a status from ask: 4000 when the gateway said no, 6002
                        // when the call failed.
                        if (reply.length == 1) {
                            callback.Nevergiveup(new com.alipay.sdk.Soputonasmile.Nevergiveup_2(reply[0]));
                            return;
                        }
                        pending = callback;
                        // The stored result is reset to the cancel status 6001 before the window
                        // opens. A window closed without reaching the return URL therefore reports
                        // 6001, not a previous pay's status.
                        Nevergiveup2.Nevergiveup(Nevergiveup2.Alwayshavefait());
                        activity.startActivity(new Intent(activity, PayWindowActivity.class)
                                .putExtra("url", reply[0]).putExtra("returnUrl", reply[1]));
                    }
                });
            }
        }, "pay").start();
        return true;
    }

    /** The cashier and return URLs, or the one status the pay ends with. */
    private String[] ask(String url) {
        try {
            // Both fields are URL-encoded. drain empties the event record, so the events travel
            // with this request only, even if the request fails.
            String form = "url=" + URLEncoder.encode(url, "UTF-8") + "&events="
                    + URLEncoder.encode(com.alipay.sdk.app.Nevergiveup.Nevergiveup_2.drain(), "UTF-8");
            com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup.Nevergiveup2 client =
                    new com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup.Nevergiveup2(
                            activity.getApplicationContext(), gateway(), false);
            // Sends synchronously on the pay thread with timeout 15000 and no gzip; the h5Pay
            // method handle makes h5Pay the operation type.
            byte[] body = (byte[]) new FormRequest(client, Gateway.class.getMethod("h5Pay"), 15000,
                    gateway(), form.getBytes(StandardCharsets.UTF_8), false).Nevergiveup();
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            // A reply without a success field makes get return null, and the NullPointerException
            // is caught below as 6002.
            if (!o.get("success").getAsBoolean()) {
                return new String[] {"4000"};
            }
            // A reply without either URL field also throws here and ends as 6002.
            return new String[] {o.get("cashierUrl").getAsString(), o.get("returnUrl").getAsString()};
        } catch (Exception e) {
            // The gateway could not be reached or answered something unreadable.
            return new String[] {"6002"};
        }
    }

    /** Called when the pay window is gone: the waiting callback gets the window's status. */
    static void windowClosed() {
        // pending is cleared before the call, so a second windowClosed does nothing, and so does
        // one with no pay waiting.
        Alwayshavefait_2 callback = pending;
        pending = null;
        if (callback != null) {
            callback.Nevergiveup(new com.alipay.sdk.Soputonasmile.Nevergiveup_2(Nevergiveup2.current().status));
        }
    }
}
