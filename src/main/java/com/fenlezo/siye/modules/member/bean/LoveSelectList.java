/*
 * Wraps a list of follow-list entries in one object; the list is held by reference and can be
 * replaced through the setter.
 */
package com.fenlezo.siye.modules.member.bean;

import com.fenlezo.siye.modules.user.bean.FollowResult;

import java.util.ArrayList;

public class LoveSelectList {
    private ArrayList<FollowResult.ListBean> loveSelectBeans;

    public LoveSelectList (ArrayList<FollowResult.ListBean> loveSelectBeans){
        this.loveSelectBeans = loveSelectBeans;
    }

    public void setLoveSelectBeans(ArrayList<FollowResult.ListBean> loveSelectBeans) {
        this.loveSelectBeans = loveSelectBeans;
    }

}
