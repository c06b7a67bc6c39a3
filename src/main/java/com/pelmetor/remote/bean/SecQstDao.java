/*
 * Holds a list of strings read from the "data" array. The list stays null if the key is missing,
 * so check it before iterating.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecQstDao {
    @SerializedName("data")
    private List<String> questions = null;

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + questions +
                '}';
    }
}
