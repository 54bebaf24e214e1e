/*
 * Holds the "user/get_relations" reply: a list of RelationItem, each pairing an IM account with a
 * Relation whose type tells a known contact from a stranger.
 */
package com.fenlezo.siye.base.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

/**
 * Reply of "user/get_relations": the relation to each IM account asked for.
 */
public class RelationsResult extends BaseBean {

    /**
     * One entry per account asked for, read through getObj.
     */
    private List<RelationItem> obj;

    public List<RelationItem> getObj() {
        return obj;
    }

    public static class RelationItem {
        private String account;
        private Relation relation;

        public String getAccount() {
            return account;
        }

        public Relation getRelation() {
            return relation;
        }
    }

    public static class Relation {
        /**
         * 0 = known, 1 = stranger.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
