/*
 * Holds one zone id, set once by the constructor and only read afterwards; no setter exists.
 */
package com.fenlezo.siye.api.instruction;

/**
 *   删除动态
 *   zone_id  int 动态id
 * */
public class MoodDelResult {

    private int zone_id;

    public MoodDelResult (int id){
        this.zone_id = id;
    }

    public int getZoneId(){
        return zone_id;
    }
}
