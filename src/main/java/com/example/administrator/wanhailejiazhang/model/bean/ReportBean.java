/*
 * Plain data bean for one report scope entry: grade, material, subject and scope ids, parent scope
 * id and level, name and volume, total question count, and a double called wrongLv. It holds no
 * logic; each field has one setter and one getter.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

public class ReportBean {

    /**
     * Until set, every int field stays 0, every boolean false and every String null.
     */
    private int gradeId;
    private boolean isLeaf;
    private boolean isSubBook;
    private int materialId;
    private int parentScopeId;
    private int scopeId;
    private int scopeLevel;
    private String scopeName;
    private String scopeVolumn;
    private int subjectId;
    private int totalQuestion;
    /**
     * Kept as a double; no setter or getter limits its range or rounds it.
     */
    private double wrongLv;
    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }
    public int getGradeId() {
        return gradeId;
    }

    /**
     * Under JavaBeans naming, setIsLeaf and isIsLeaf describe a property named isLeaf, not leaf;
     * setIsSubBook and isIsSubBook work the same way for isSubBook.
     */
    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }
    public boolean isIsLeaf() {
        return isLeaf;
    }

    public void setIsSubBook(boolean isSubBook) {
        this.isSubBook = isSubBook;
    }
    public boolean isIsSubBook() {
        return isSubBook;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }
    public int getMaterialId() {
        return materialId;
    }

    public void setParentScopeId(int parentScopeId) {
        this.parentScopeId = parentScopeId;
    }
    public int getParentScopeId() {
        return parentScopeId;
    }

    public void setScopeId(int scopeId) {
        this.scopeId = scopeId;
    }
    public int getScopeId() {
        return scopeId;
    }

    public void setScopeLevel(int scopeLevel) {
        this.scopeLevel = scopeLevel;
    }
    public int getScopeLevel() {
        return scopeLevel;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }
    public String getScopeName() {
        return scopeName;
    }

    public void setScopeVolumn(String scopeVolumn) {
        this.scopeVolumn = scopeVolumn;
    }
    public String getScopeVolumn() {
        return scopeVolumn;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
    public int getSubjectId() {
        return subjectId;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }
    public int getTotalQuestion() {
        return totalQuestion;
    }

    /**
     * Accepts any double, including negative or NaN values; nothing here checks it.
     */
    public void setWrongLv(double wrongLv) {
        this.wrongLv = wrongLv;
    }
    public double getWrongLv() {
        return wrongLv;
    }
}
