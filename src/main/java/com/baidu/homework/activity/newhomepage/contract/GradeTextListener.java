package com.baidu.homework.activity.newhomepage.contract;

public interface GradeTextListener {
    void onGradeTextChanged(boolean show, String text);

    void onGradeChanged(int grade);
}
