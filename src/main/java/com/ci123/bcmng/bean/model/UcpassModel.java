/*
 * Holds the client_number and client_pwd keys parsed from a JSON response.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class UcpassModel {
    @Key
    public String client_number;
    @Key
    public String client_pwd;
}
