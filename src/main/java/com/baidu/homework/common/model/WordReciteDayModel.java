/*
 * Serializable record of a time string and a recitation count, starting empty and zero.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;

public class WordReciteDayModel implements Serializable {

    public String time = "";
    public int wordRecitationCount = 0;
}
