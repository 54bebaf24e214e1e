package com.fenlezo.siye.other_type.json_bean;

import java.util.List;

/**
 * JSON body of "contacts/sync": the user and the phone numbers to shield.
 */
public class ShieldContactsJson {
    private int user_id;
    private List<String> phones;

    public ShieldContactsJson(int user_id, List<String> phones) {
        this.user_id = user_id;
        this.phones = phones;
    }

    public int getUser_id() {
        return user_id;
    }

    public List<String> getPhones() {
        return phones;
    }
}
