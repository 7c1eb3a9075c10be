package com.homework.take.paper.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * One error box on a paper photo, as sent in NetPhotoInfo.frameWrongSubject and read back from
 * JSON: top-left offset, size, and its 1-based number on the photo.
 */
public class PhotoErrorRect implements Serializable, INoProguard {
    public float dx;
    public float dy;
    public float width;
    public float height;
    public int number;
}
