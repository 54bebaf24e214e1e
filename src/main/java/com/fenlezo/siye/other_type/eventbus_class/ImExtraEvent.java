/*
 * Holds a nested ColumnsBean with charm_grade, sex and wealth_grade ints. The columns field stays
 * null until setColumns is called, so callers of getColumns must handle null.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ImExtraEvent {
    private ColumnsBean columns;

    public ColumnsBean getColumns() {
        return columns;
    }

    public void setColumns(ColumnsBean columns) {
        this.columns = columns;
    }

    /**
     * Static nested class, so it can be created without an ImExtraEvent; all three ints default to
     * zero.
     */
    public static class ColumnsBean {
        private int charm_grade;
        private int sex;
        private int wealth_grade;

        public int getCharm_grade() {
            return charm_grade;
        }

        public void setCharm_grade(int charm_grade) {
            this.charm_grade = charm_grade;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getWealth_grade() {
            return wealth_grade;
        }

        public void setWealth_grade(int wealth_grade) {
            this.wealth_grade = wealth_grade;
        }
    }
}
