/*
 * Serializable holder for picker data: an array of province strings and a two-dimensional array of
 * city strings.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import java.io.Serializable;

/**
 * 城市选择器数据
 * <p>
 */
public class CityPickerData implements Serializable {
    private String[] provinceString;
    /**
     * The getters and setters pass the arrays by reference, so a caller's later changes show up in
     * this object.
     */
    private String[][] cityString;

    public String[] getProvinceString() {
        return provinceString;
    }

    public void setProvinceString(String[] provinceString) {
        this.provinceString = provinceString;
    }

    public String[][] getCityString() {
        return cityString;
    }

    public void setCityString(String[][] cityString) {
        this.cityString = cityString;
    }
}
