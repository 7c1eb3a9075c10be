/*
 * Holds one answer sheet's score, answer array, position and status, always in PaperState's DRAWER
 * mode. setAnswers also copies the first answer into the inherited firstValue, and the setters
 * return this so they can be chained.
 */
package com.baidu.homework.activity.papers.item;

public class AnswerSheet extends PaperState {
    int score;
    int[] answers;
    int index;
    /**
     * Stays -1 until setStatus is called.
     */
    int status = -1;

    public AnswerSheet() {
        super(PaperState.DRAWER);
    }

    public AnswerSheet setAnswers(int[] answers) {
        this.answers = answers;
        // Reads answers[0], so a null or empty array throws here after the field has already been
        // assigned.
        super.setFirstValue(answers[0]);
        return this;
    }

    public AnswerSheet setIndex(int index) {
        this.index = index;
        return this;
    }

    public int[] getAnswers() {
        return answers;
    }

    public int getIndex() {
        return index;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
