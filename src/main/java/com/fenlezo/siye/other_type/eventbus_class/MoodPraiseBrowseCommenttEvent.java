/*
 * Carries a mood id with its like state and three counters: visitNum, communicateNum and likeNum.
 * The only constructor sets all five, and each can be replaced through its setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

/**
 * 更新动态
 */

public class MoodPraiseBrowseCommenttEvent {
    private boolean isLike;
    private int visitNum;
    private int communicateNum;
    private int likeNum;
    private int moodId;

    /**
     * moodId comes first in the parameters even though it is declared last. The three counts
     * follow isLike in the order visit, communicate, like, so swapping two int arguments still
     * compiles.
     */
    public MoodPraiseBrowseCommenttEvent(int moodId, boolean isLike, int visitNum, int communicateNum, int likeNum) {
        this.isLike = isLike;
        this.visitNum = visitNum;
        this.communicateNum = communicateNum;
        this.likeNum = likeNum;
        this.moodId = moodId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getCommunicateNum() {
        return communicateNum;
    }

    public void setCommunicateNum(int communicateNum) {
        this.communicateNum = communicateNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }
}
