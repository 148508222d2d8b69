/*
 * Maps one consultant option: title, branch and service ids, and the isaler, iteacher and iceo
 * strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class ConsultantModel {
    @Key
    public String title;
    @Key
    public String branch_id;
    @Key
    public String service_id;
    @Key
    public String isaler;
    @Key
    public String iteacher;
    @Key
    public String iceo;
}
