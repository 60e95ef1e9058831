/*
 * Member block of a navigation log, holding paired user details and the profile id.
 */
package com.evtavik.smartrc.log;

public class MenuNaviMemberItem extends MenuNaviEmptyItem {
    public String nickname;
    public String birthyear;
    public String gender;
    public String pairing;
    public String profile_id;
}
