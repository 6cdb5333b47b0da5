/*
 * Serializable question-and-answer entry for the help center, plus an int rotate value that
 * defaults to 0 and is only stored and returned here.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

public class HelperCenterModel implements Serializable {

    /**
     * question : 我是谁？
     * answer : 我是鬼！
     */
    private String question;
    private String answer;
    private int rotate;//初始角度

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

}
