/*
 * Holds the same two warning texts as AddPhotoResult.ObjBean, check_life_warn and
 * check_secret_warn, but does not extend BaseBean and has no list.
 */
package com.fenlezo.siye.modules.user.bean.photo;

public class ViewPhotoBean {

    public String getCheck_life_warn() {
        return check_life_warn;
    }

    public void setCheck_life_warn(String check_life_warn) {
        this.check_life_warn = check_life_warn;
    }

    public String getCheck_secret_warn() {
        return check_secret_warn;
    }

    public void setCheck_secret_warn(String check_secret_warn) {
        this.check_secret_warn = check_secret_warn;
    }

    private String check_life_warn;
    private String check_secret_warn;

}
