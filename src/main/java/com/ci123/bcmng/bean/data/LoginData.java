/*
 * Holds suc and url strings, an FYModel under feiyu and a UserTypeModel under usertype; any of
 * them may be null.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.FYModel;
import com.ci123.bcmng.bean.model.UserTypeModel;
import com.google.api.client.util.Key;

/**
 * 登录
 *
 */
public class LoginData {
    
    @Key
    public FYModel feiyu;
    
    @Key
    public String suc;
    
    @Key
    public String url;
    
    /**
     * 用户信息 顾问/老师
     */
    @Key
    public UserTypeModel usertype;
    
}
