/*
 * Describes the token login request to /session/submit/tokenlogin, which sends seven values, and
 * an outer class holding zybuss (default empty) and isNewUser (default 0). Input instances come
 * only from buildInput through the private constructor. getParams maps each field under its own
 * name, and toString writes the same fields in the same order as a URL query. Each of these
 * methods first calls PatchProxy.proxy and returns the patched value when the result reports
 * support.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SessionTokenLogin implements Serializable {
    
    /**
     * zybuss starts empty and isNewUser starts at 0; these are the values a reader sees when
     * nothing sets them.
     */
    public String zybuss = "";
    
    public int isNewUser = 0;
    
    
    
    public static class Input extends InputBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public String phone;
        
        public String randtoken;
        
        public long division;
        
        public String fr;
        
        public String ticket;
        
        public String randstr;
        
        public long yongsterStatus;
        
        private Input(String phone, String randtoken, long division, String fr, String ticket, String randstr, long yongsterStatus) {
            __aClass = SessionTokenLogin.class;
            __url = "/session/submit/tokenlogin";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.randtoken = randtoken;
            this.division = division;
            this.fr = fr;
            this.ticket = ticket;
            this.randstr = randstr;
            this.yongsterStatus = yongsterStatus;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15753,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            // division and yongsterStatus are boxed to Long, and the five strings are stored as
            // given, including null.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("randtoken", randtoken);
            params.put("division", division);
            params.put("fr", fr);
            params.put("ticket", ticket);
            params.put("randstr", randstr);
            params.put("yongsterStatus", yongsterStatus);
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15754,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // The five strings are URL-encoded and the two longs appended directly, in the same
            // order in which getParams fills its map. With division 1 and yongsterStatus 0, the
            // URL contains &division=1 and ends in &yongsterStatus=0.
            return NetworkConfig.resolveAddress(__pid) + "/session/submit/tokenlogin?&phone=" + StringUtils.urlEncode(phone)
                +"&randtoken=" + StringUtils.urlEncode(randtoken)
                +"&division=" + division
                +"&fr=" + StringUtils.urlEncode(fr)
                +"&ticket=" + StringUtils.urlEncode(ticket)
                +"&randstr=" + StringUtils.urlEncode(randstr)
                +"&yongsterStatus=" + yongsterStatus;
        }
        
        public static Input buildInput(String phone, String randtoken, long division, String fr, String ticket, String randstr, long yongsterStatus) {
            // The seven arguments are boxed in declaration order, the two longs as new Long, with
            // a matching Class array in which long.class marks the primitive slots. Both arrays
            // must stay in step with the parameter list.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, randtoken, new Long(division), fr, ticket, randstr, new Long(yongsterStatus)}, null,
                    changeQuickRedirect, true, 15755,
                    new Class[]{String.class, String.class, long.class, String.class, String.class, String.class,
                    long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input(phone, randtoken, division, fr, ticket, randstr, yongsterStatus);
        }

    }

}
