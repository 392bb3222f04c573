/*
 * A static record shared by all threads, with both methods synchronized on the class. Each event
 * is stored as type,name,value, and events are separated by semicolons; for example, recording
 * a,b,c and then d,e,f gives a,b,c;d,e,f.
 */
package com.alipay.sdk.app.Nevergiveup;

/** Records client events (type, name, value); the pay task sends them with its next gateway request. */
public final class Nevergiveup_2 {
    private static final StringBuilder events = new StringBuilder();

    public static synchronized void Nevergiveup(String type, String name, String value) {
        if (events.length() > 0) {
            events.append(';');
        }
        events.append(type).append(',').append(name).append(',').append(value);
    }

    /** The recorded events, removed from the record. */
    public static synchronized String drain() {
        // Reads and clears under one lock, so an event recorded at the same moment goes into this
        // drain or the next one and is never lost or sent twice.
        String s = events.toString();
        events.setLength(0);
        return s;
    }
}
