/*
 * Has no fields, so instances differ only by their type.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class SecretToastEvent {

    public SecretToastEvent() {
    }
}
