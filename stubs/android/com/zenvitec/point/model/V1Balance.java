// Stand-in for the point service's generated model (the ad point server is not available here): a balance as the server sends it.
package com.zenvitec.point.model;

public class V1Balance {
    public String amount;
}
