/*
 * Response bean extending BaseBean whose list field is an ArrayList typed with this same
 * InstructionListResult class.
 */
package com.fenlezo.siye.api.instruction;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

/**
 * 指令列表
 * */
public class InstructionListResult extends BaseBean{

    private ArrayList<InstructionListResult> list;

    public ArrayList<InstructionListResult> getList() {
        return list;
    }

    public void setList(ArrayList<InstructionListResult> list) {
        this.list = list;
    }
}
