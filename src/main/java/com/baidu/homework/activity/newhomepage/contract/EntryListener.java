package com.baidu.homework.activity.newhomepage.contract;

public interface EntryListener {
    void showSingleOrDoubleEntries(int grade);
}
