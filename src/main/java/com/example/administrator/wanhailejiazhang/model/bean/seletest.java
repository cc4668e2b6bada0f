/*
 * Serializable bean that carries one test-paper selection. The constructor takes the subject,
 * user, scope ids and a list. Paper id, topic ids, difficulty and the paper-user relation id are
 * filled in later through setters. isTest starts as true, the numeric ids stay 0 until set, and
 * the class can be sent through Java serialization.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class seletest implements Serializable {

    /**
     * Defaults to true; only setIsTest changes it, and getisTest reads it.
     */
    private boolean isTest=true;
    private int paperID;
    private ArrayList<Integer> topicIds;
    private String difficulty;
    private String subjectId;
    private String userId;
    private ArrayList<String> scopeId;
    private ArrayList<String> list;
    private int paperUserRelationId;

    public boolean getisTest() {
        return isTest;
    }

    public void setIsTest(boolean test) {
        isTest = test;
    }

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public ArrayList<Integer> getTopicIds() {
        return topicIds;
    }

    public int getPaperUserRelationId() {
        return paperUserRelationId;
    }

    public void setPaperUserRelationId(int paperUserRelationId) {
        this.paperUserRelationId = paperUserRelationId;
    }

    public void setTopicIds(ArrayList<Integer> topicIds) {
        this.topicIds = topicIds;
    }

    /**
     * The argument must already be an ArrayList, because it is cast rather than copied; any other
     * List implementation fails the cast.
     */
    public void setTopicIds(List<Integer> topicIds) {
        this.topicIds = (ArrayList<Integer>) topicIds;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }



    /**
     * The four arguments are stored as given, not copied, so later changes the caller makes to
     * either list show up here.
     */
    public seletest(String subjectId,
                    String userId,
                    ArrayList<String> list,
                    ArrayList<String> scopeId){
        this.subjectId = subjectId;
        this.userId = userId;
        this.list=list;
        this.scopeId=scopeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<String> getScopeId() {
        return scopeId;
    }

    public void setScopeId(ArrayList<String> scopeId) {
        this.scopeId = scopeId;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
