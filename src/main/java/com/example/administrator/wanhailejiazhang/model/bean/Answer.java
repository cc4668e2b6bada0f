package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer sheet handed to answerActivity: the topics done and the answers submitted.
 */
public class Answer implements Serializable {
    private ArrayList<Integer> list;
    private ArrayList<Eachtopic> listq;

    public ArrayList<Integer> getList() {
        return list;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }

    public ArrayList<Eachtopic> getListq() {
        return listq;
    }

    public void setListq(ArrayList<Eachtopic> listq) {
        this.listq = listq;
    }
}
