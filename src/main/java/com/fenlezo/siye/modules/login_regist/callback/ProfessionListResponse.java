/*
 * Response bean carrying a list of professions, each with an id and a name string.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import java.util.List;

import com.fenlezo.lib.base.BaseBean;

public class ProfessionListResponse extends BaseBean {
    private List<Profession> list;

    public List<Profession> getList() {
        return list;
    }

    public void setList(List<Profession> list) {
        this.list = list;
    }

    public static class Profession {
        /**
         * id has only a getter here, so it keeps 0 unless it is set by reflection.
         */
        private int id;
        private String profession;

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public int getId() {
            return id;
        }
    }
}
