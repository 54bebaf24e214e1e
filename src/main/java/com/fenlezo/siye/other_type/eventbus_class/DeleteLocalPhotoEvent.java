/*
 * Carries one int id, fixed at construction because there is no setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class DeleteLocalPhotoEvent {
    private int id;

    public DeleteLocalPhotoEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
