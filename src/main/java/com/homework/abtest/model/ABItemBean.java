package com.homework.abtest.model;

/**
 * One AB-test item as the server hands it out: its key, the kind of its value (the callers compare
 * it with "1", "2", "4", "5"), the value itself, which may be missing, and how many more hits are
 * reported.
 */
public class ABItemBean {
    private String key = "";
    private String type = "";
    private String value;
    private int hitRemainCount;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getHitRemainCount() {
        return hitRemainCount;
    }

    public void setHitRemainCount(int hitRemainCount) {
        this.hitRemainCount = hitRemainCount;
    }

    @Override
    public String toString() {
        return "ABItemBean(key=" + key + ", type=" + type + ", value=" + value + ")";
    }
}
