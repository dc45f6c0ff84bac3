/*
 * Serializable bean describing one group: its gid, a top project-type item alongside a full item
 * list, before photos, counts, hospital and doctor pages, plus integer price and operationTime.
 * Accessors store and return values and list references as given. There is no copying, no
 * validation and no syncing between topItem and items.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class BeautifyGroupObject implements Serializable {
    /**
     * Changing this constant makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8302091424900189864L;
    private long gid;
    /**
     * Separate from items; whether it also appears in that list is not enforced here.
     */
    private BeautifyProjectTypeItemObject topItem;
    private ArrayList<BeautifyProjectTypeItemObject> items;
    private ArrayList<PicObject> beforePhotoes;
    private SnsNumberInfoObject groupNum;
    /**
     * Default Java serialization writes hospital and doctor too, so their classes must be
     * serializable whenever these fields are set.
     */
    private HospitalPageObject hospital;
    private DoctorPageObject doctor;
    /**
     * Plain ints with no unit or range checks.
     */
    private int price;
    private int operationTime;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public BeautifyProjectTypeItemObject getTopItem() {
        return topItem;
    }

    public void setTopItem(BeautifyProjectTypeItemObject topItem) {
        this.topItem = topItem;
    }

    public ArrayList<BeautifyProjectTypeItemObject> getItems() {
        return items;
    }

    public void setItems(ArrayList<BeautifyProjectTypeItemObject> items) {
        this.items = items;
    }

    public ArrayList<PicObject> getBeforePhotoes() {
        return beforePhotoes;
    }

    public void setBeforePhotoes(ArrayList<PicObject> beforePhotoes) {
        this.beforePhotoes = beforePhotoes;
    }

    public SnsNumberInfoObject getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(SnsNumberInfoObject groupNum) {
        this.groupNum = groupNum;
    }

    public HospitalPageObject getHospital() {
        return hospital;
    }

    public void setHospital(HospitalPageObject hospital) {
        this.hospital = hospital;
    }

    public DoctorPageObject getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorPageObject doctor) {
        this.doctor = doctor;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(int operationTime) {
        this.operationTime = operationTime;
    }

}
