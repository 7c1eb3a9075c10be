/*
 * Serializable bean holding one photo's original and OCR picture ids and its list of
 * PhotoErrorRect frames, exposed through plain getters and setters with no checks.
 */
package com.homework.take.paper.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * function： 所有照片数据结构.
 */
public class NetPhotoInfo implements Serializable, INoProguard {
    private String originPid;
    private String ocrPid;
    /**
     * Stays null until setFrameWrongSubject is called, so readers must handle a null list.
     */
    private List<PhotoErrorRect> frameWrongSubject;

    public List<PhotoErrorRect> getFrameWrongSubject() {
        return frameWrongSubject;
    }

    public String getOcrPid() {
        return ocrPid;
    }

    public String getOriginPid() {
        return originPid;
    }

    public void setFrameWrongSubject(List<PhotoErrorRect> frameWrongSubject) {
        this.frameWrongSubject = frameWrongSubject;
    }

    public void setOcrPid(String ocrPid) {
        this.ocrPid = ocrPid;
    }

    public void setOriginPid(String originPid) {
        this.originPid = originPid;
    }
}
