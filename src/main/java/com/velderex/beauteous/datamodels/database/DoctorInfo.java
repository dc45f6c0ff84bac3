package com.velderex.beauteous.datamodels.database;

/**
 * Entity stored by DoctorInfoDao in DOCTOR_INFO: a doctor in the bundled doctor and hospital
 * database, with the doctor id as key.
 */
public class DoctorInfo {
    private Long doctorId;
    private String doctorName;
    private Integer approve;

    public DoctorInfo() {
    }

    public DoctorInfo(Long doctorId, String doctorName, Integer approve) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.approve = approve;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public Integer getApprove() {
        return approve;
    }

    public void setApprove(Integer approve) {
        this.approve = approve;
    }
}
