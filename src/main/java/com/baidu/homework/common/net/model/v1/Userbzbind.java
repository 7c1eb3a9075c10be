package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Declares no fields, so an instance carries no state of its own.
 */
public class Userbzbind implements Serializable {

}
