package com.velderex.beauteous.datamodels.database;

/**
 * Entity stored by HospitalInfoDao in HOSPITAL_INFO: a hospital in the bundled doctor and
 * hospital database, with the hospital id as key.
 */
public class HospitalInfo {
    private Long hospitalId;
    private String hospitalName;
    private Integer approve;

    public HospitalInfo() {
    }

    public HospitalInfo(Long hospitalId, String hospitalName, Integer approve) {
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        this.approve = approve;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public Integer getApprove() {
        return approve;
    }

    public void setApprove(Integer approve) {
        this.approve = approve;
    }
}
