package com.fenlezo.siye.other_type.save_bean;

import java.util.Set;

/**
 * The unread conversations that the quick-reply popup answers: their target ids and how many
 * there are.
 */
public class SpeedPopResult {
    private Set<String> targetIds;
    private int noReadConversationCount;

    public SpeedPopResult(Set<String> targetIds, int noReadConversationCount) {
        this.targetIds = targetIds;
        this.noReadConversationCount = noReadConversationCount;
    }

    public Set<String> getTargetIds() {
        return targetIds;
    }

    public int getNoReadConversationCount() {
        return noReadConversationCount;
    }
}
