/*
 * Response bean holding a three-level area tree: an area code and a list of provinces, each with
 * its own list of cities.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import java.util.ArrayList;

import com.fenlezo.lib.base.BaseBean;

public class AreaResponse extends BaseBean {
    private AreaData obj;

    public AreaData getObj() {
        return obj;
    }

    public void setObj(AreaData obj) {
        this.obj = obj;
    }

    /**
     * area_code has no setter, so unless it is filled by reflection it keeps the int default 0.
     */
    public static class AreaData {
        private int area_code;
        private ArrayList<ProvinceData> list;

        public int getAreaCode() {
            return area_code;
        }

        /**
         * Returns the stored list itself, which is null until setList or a mapper assigns it; code
         * that walks provinces and getCitys needs the same null check.
         */
        public ArrayList<ProvinceData> getList() {
            return list;
        }

        public void setList(ArrayList<ProvinceData> list) {
            this.list = list;
        }

        public static class ProvinceData {
            private String province;
            private ArrayList<CityItem> citys;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public ArrayList<CityItem> getCitys() {
                return citys;
            }

            public void setCitys(ArrayList<CityItem> citys) {
                this.citys = citys;
            }

            public static class CityItem {
                private String city;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }
            }
        }
    }
}
