/*
 * Pairs a date string with an integer count. An instance is filled either by the two-argument
 * constructor or by the no-argument constructor followed by the setters.
 */
package com.lanlavo.sdk.printer.model.timer.tomato;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class Tomatoes extends BaseEntity {
    /**
     * Stored exactly as given: no date format is parsed or checked here, and it stays null until
     * it is set.
     */
    private String countDate;
    private int count;

    public Tomatoes() {
    }

    public Tomatoes(String countDate, int count) {
        this.countDate = countDate;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getCountDate() {
        return countDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountDate(String countDate) {
        this.countDate = countDate;
    }

    @Override
    public String toString() {
        return "Tomatoes{" +
                "countDate='" + countDate + '\'' +
                ", count=" + count +
                '}';
    }
}
