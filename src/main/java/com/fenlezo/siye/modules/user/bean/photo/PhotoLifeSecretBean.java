/*
 * Holds an upload_limit, a msg, the show_num and all_num counts and a list of PhotoInfo.
 * PhotoLifeBean and PhotoSecretBean both inherit all of this and add nothing. Accessors keep the
 * snake_case field names, such as getUpload_limit.
 */
package com.fenlezo.siye.modules.user.bean.photo;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class PhotoLifeSecretBean {

    private int upload_limit;

    public int getUpload_limit() {
        return upload_limit;
    }

    public void setUpload_limit(int upload_limit) {
        this.upload_limit = upload_limit;
    }

    /**
     * show_num : 1
     * all_num : 1
     * msg : 还可以上传
     */

    private String msg;


    /**
     * These counts read 0 when not set, as upload_limit does.
     */
    private int show_num;
    private int all_num;
    private List<PhotoInfo> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public List<PhotoInfo> getList() {
        return list;
    }

    public void setList(List<PhotoInfo> list) {
        this.list = list;
    }

    /**
     * Subclasses PhotoInfo with no members of its own, so its instances can go in list.
     */
    public static class ListBean extends PhotoInfo {
    }

}
