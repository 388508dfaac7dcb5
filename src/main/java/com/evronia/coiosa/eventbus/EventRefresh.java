package com.evronia.coiosa.eventbus;

/**
 * A refresh or finish signal carried by path. Receivers compare path with ==, so posts must use
 * the constants below.
 */
public class EventRefresh {

    /** Closes the template screen (posted by the PPT result screen). */
    public static final String EVENTREFRESH24_FINISH = "EVENTREFRESH24_FINISH";

    /** Closes the creation input screen (posted by the PPT result screen). */
    public static final String EVENTREFRESH29FINISH = "EVENTREFRESH29FINISH";

    public String path;

    public EventRefresh(String path) {
        this.path = path;
    }
}
