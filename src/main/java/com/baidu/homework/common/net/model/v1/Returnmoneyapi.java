/*
 * Serializable holder of three strings, each defaulting to empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Returnmoneyapi implements Serializable {


	public String returnMoneyUrl = "";


	public String from = "";


	public String lastfrom = "";

}
