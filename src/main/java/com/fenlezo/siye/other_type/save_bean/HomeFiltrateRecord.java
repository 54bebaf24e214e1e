/*
 * Wraps the filter map so it can be saved as one serializable object; map is null until setMap is
 * called.
 */
package com.fenlezo.siye.other_type.save_bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The home list's filter settings, saved with SharedPrefUtils.putObject.
 */
public class HomeFiltrateRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every value placed in the map must also be Serializable, or saving it fails.
     */
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
