/*
 * Carries the outcome of a location pick: coordinates, search range, the searched and current
 * addresses, the selecting view's id and a RoredPacketKm value. These match the parameters of
 * SelectLocationContract.Presenter.confirmRange, and the class has only getters and setters with
 * no checks.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.EventBusEntity;

public class SelectLocationResultEntity {
    //纬度
    private String latitudeText;
    //经度
    private String longitudeText;
    //搜索范围
    private int range;
    //搜索地址
    private String selectText;
    //当前地址
    private String addressText;

    /**
     * Records which caller the kilometre value belongs to, like the roredPacketKm argument of
     * confirmRange. It is null until set.
     */
    private EventBusEntity.RoredPacketKm roredPacketKm;
    //选择的ViewId
    private int selectViewId;

    public String getLatitudeText() {
        return latitudeText;
    }

    /**
     * Coordinates are stored as text, unlike the LatLng that confirmRange takes.
     */
    public void setLatitudeText(String latitudeText) {
        this.latitudeText = latitudeText;
    }

    public String getLongitudeText() {
        return longitudeText;
    }

    public void setLongitudeText(String longitudeText) {
        this.longitudeText = longitudeText;
    }

    public int getRange() {
        return range;
    }

    /**
     * A plain int that stays 0 if never set.
     */
    public void setRange(int range) {
        this.range = range;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public EventBusEntity.RoredPacketKm getRoredPacketKm() {
        return roredPacketKm;
    }

    public void setRoredPacketKm(EventBusEntity.RoredPacketKm roredPacketKm) {
        this.roredPacketKm = roredPacketKm;
    }

    public int getSelectViewId() {
        return selectViewId;
    }

    /**
     * Holds the id of the view that made the selection, as passed to confirmRange, and stays 0
     * until set.
     */
    public void setSelectViewId(int selectViewId) {
        this.selectViewId = selectViewId;
    }
}
