package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of the server bidding request: a code position with the token its adn gave. Fields are
 * named as the request's JSON keys.
 */
public class ServerBiddingAdn implements Serializable, INoProguard {
    public String adnId;
    public String token;
    public String codePosId;
    public String accountId;
    /** Only set for ylh; null otherwise. */
    public Map<String, Object> sdkInfo;
    /** SmartDrop's filter result (0 = request, 1 = filtered); only set for csj positions with action 2. */
    public Integer filterStrategy;
}
