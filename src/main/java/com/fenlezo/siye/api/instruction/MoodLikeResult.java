/*
 * Carries a single zone id fixed at construction and exposed read-only through getZoneId.
 */
package com.fenlezo.siye.api.instruction;

/**
 *   点赞动态
 *   zone_id  int 动态id
 * */
public class MoodLikeResult {

    private int zone_id;

    public MoodLikeResult (int id){
        this.zone_id = id;
    }

    public int getZoneId(){
        return zone_id;
    }
}
