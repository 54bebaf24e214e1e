/*
 * Extends ImExtraEvent and adds its own charm_grade, sex and wealth_grade ints, each with a getter
 * and setter.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ChumWealthGradeEvent extends ImExtraEvent {
    private int charm_grade;//魅力等级
    private int sex;
    private int wealth_grade;//财富等级

    /**
     * Takes sex first, then charm_grade, then wealth_grade, unlike the field order. It leaves the
     * inherited columns null, and these fields are separate from the same-named ones in
     * ImExtraEvent.ColumnsBean.
     */
    public ChumWealthGradeEvent(int sex, int charm_grade, int wealth_grade) {
        this.charm_grade = charm_grade;
        this.sex = sex;
        this.wealth_grade = wealth_grade;
    }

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
