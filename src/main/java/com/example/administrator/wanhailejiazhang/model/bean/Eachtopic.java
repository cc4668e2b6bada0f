/*
 * Serializable pair of an enabled flag and a position index, both set by the constructor and
 * changeable afterwards through setters.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;

public class Eachtopic implements Serializable{
    /**
     * The false initializer never survives, since the only constructor always assigns isEnanble.
     */
    private boolean isEnanble =false;
    private int posiction;

    public Eachtopic(boolean isEnanble, int posiction) {
        this.isEnanble = isEnanble;
        this.posiction = posiction;
    }

    public boolean isEnanble() {
        return isEnanble;
    }

    public void setIsEnanble(boolean isEnanble) {
        this.isEnanble = isEnanble;
    }

    public int getPosiction() {
        return posiction;
    }

    public void setPosiction(int posiction) {
        this.posiction = posiction;
    }
}
