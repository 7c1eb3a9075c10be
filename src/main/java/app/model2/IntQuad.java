package app.model2;

/**
 * 提供四个整数字段的数据容器。
 */
public final class IntQuad {

    /**
     * 第一个整型字段
     */
    public int first;

    /**
     * 第二个整型字段
     */
    public int second;

    /**
     * 第三个整型字段
     */
    public int third;

    /**
     * 第四个整型字段
     */
    public int fourth;
}
