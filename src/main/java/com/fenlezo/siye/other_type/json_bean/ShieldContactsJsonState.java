/*
 * Holds the request values, which the constructor sets once and the getters only read.
 */
package com.fenlezo.siye.other_type.json_bean;

import java.util.List;

/**
 * JSON body of "contacts/sync" that also sets the shielding state (1 = on).
 */
public class ShieldContactsJsonState {
    private int user_id;
    private int state;
    /**
     * The constructor stores the list that the caller passes in, without copying it.
     */
    private List<String> phones;

    public ShieldContactsJsonState(int user_id, int state, List<String> phones) {
        this.user_id = user_id;
        this.state = state;
        this.phones = phones;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getState() {
        return state;
    }

    public List<String> getPhones() {
        return phones;
    }
}
