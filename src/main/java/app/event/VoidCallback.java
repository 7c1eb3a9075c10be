package app.event;

/**
 * 一个函数接口，典型的lambda模型
 */
public interface VoidCallback {

    /**
     * 回调执行逻辑
     */
    void execute();

}
