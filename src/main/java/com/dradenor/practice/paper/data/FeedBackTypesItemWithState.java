package com.dradenor.practice.paper.data;

import java.io.Serializable;

/**
 * One feedback type of a paper (TestPaper.Profile.FeedBackTypesItem) with whether the user has
 * ticked it in the feedback list.
 */
public class FeedBackTypesItemWithState implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;

    public FeedBackTypesItemWithState(int id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }
}
