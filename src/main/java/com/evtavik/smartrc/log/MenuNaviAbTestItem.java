/*
 * Holds an id, group and name as public fields on top of MenuNaviEmptyItem.
 */
package com.evtavik.smartrc.log;

public class MenuNaviAbTestItem extends MenuNaviEmptyItem {
    public String id;
    public String group;
    public String name;
}
