/*
 * Plain value holder: the three strings are set once by the constructor and only read through
 * getters, so an entry can't change after it is built.
 */
package com.example.administrator.wanhailejiazhang.base;

/**
 * One membership level shown in MemberCenterActivity: its name, the points it needs and its discount.
 */
public class Info {
    private String members;
    private String conditions;
    private String preferential;

    public Info(String members, String conditions, String preferential) {
        this.members = members;
        this.conditions = conditions;
        this.preferential = preferential;
    }

    public String getMembers() {
        return members;
    }

    public String getConditions() {
        return conditions;
    }

    public String getPreferential() {
        return preferential;
    }
}
