package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * The reply of a call whose data carries nothing the app reads; receiving it means the call
 * succeeded.
 */
public class Commonresult implements Serializable {
}
