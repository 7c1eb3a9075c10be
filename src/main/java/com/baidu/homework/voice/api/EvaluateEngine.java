package com.baidu.homework.voice.api;

import java.io.IOException;

/**
 * 对评测Engine的门面
 */
public interface EvaluateEngine {
    /**
     * Only start declares IOException; stop, pause, resume, cancel and destroy throw no checked
     * exceptions.
     */
    void start() throws IOException;
    void stop();
    void pause();
    void resume();
    void cancel();
    void destroy();
}
