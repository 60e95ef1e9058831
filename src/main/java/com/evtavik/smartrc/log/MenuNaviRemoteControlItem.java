/*
 * Remote-control block of a navigation log, holding model, battery and status text plus Bluetooth
 * version, name and MAC.
 */
package com.evtavik.smartrc.log;

public class MenuNaviRemoteControlItem extends MenuNaviEmptyItem {
    public String model;
    public String battery;
    public String function;
    public String status;
    public String description;

    public String bt_version;

    public String bt_device_name;
    public String bt_mac;
}
