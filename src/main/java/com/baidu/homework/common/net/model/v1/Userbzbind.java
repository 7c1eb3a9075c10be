package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;

/**
 * Declares no fields, so an instance carries no state of its own.
 */
public class Userbzbind implements Serializable {

    /**
     * The request type of this reply. The network config tells these requests apart by it
     * (ApiUrlConfig: cookies, gzip); no request of it is built in this tree, so it has no url.
     */
    public abstract static class Input extends InputBase {
    }
}
