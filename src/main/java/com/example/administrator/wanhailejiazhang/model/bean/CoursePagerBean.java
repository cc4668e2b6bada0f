package com.example.administrator.wanhailejiazhang.model.bean;

/** The user's courses (getMyCourse): the same shape as the blog course list. */
public class CoursePagerBean extends Siboke {
}
