/*
 * An empty base type, which MenuNaviAbTestItem extends with its own fields.
 */
package com.evtavik.smartrc.log;

public class MenuNaviEmptyItem {

}
