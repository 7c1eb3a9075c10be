/*
 * Base request input for streamed responses, adding a stream element class and a client-close
 * flag.
 */
package com.homework.ai_tab.net.stream;

import androidx.annotation.Keep;

import com.baidu.homework.common.net.model.v1.common.InputBase;

@Keep
public abstract class StreamInput extends InputBase {
    public Class __streamClass;
    public boolean clientClose = false;
}
