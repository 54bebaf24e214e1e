/*
 * Response bean listing contacts: each ContactItem pairs a target account string with a
 * RelationInfo whose only field is an int stranger status, read through getStrangerStatus.
 */
package com.fenlezo.siye.api.instruction;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class ContactListResult extends BaseBean {

    /**
     * Starts null, so callers must check it before iterating.
     */
    private List<ContactItem> list;

    public List<ContactItem> getList() {
        return list;
    }

    public void setList(List<ContactItem> list) {
        this.list = list;
    }

    public static class ContactItem {

        private String to_account;
        private RelationInfo relation;

        public RelationInfo getRelation() {
            return relation;
        }

        public void setRelation(RelationInfo relation) {
            this.relation = relation;
        }

        /**
         * The getter drops the underscore while the setter keeps it as setTo_account.
         */
        public String getToAccount() {
            return to_account;
        }

        public void setTo_account(String to_account) {
            this.to_account = to_account;
        }

        public static class RelationInfo {

            private int stranger_status;

            public int getStrangerStatus() {
                return stranger_status;
            }

        }

    }

}
