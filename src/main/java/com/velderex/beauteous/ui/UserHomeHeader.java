package com.velderex.beauteous.ui;

import com.velderex.beauteous.fragments.DoctorHospitalUserHomePageFragment;

/**
 * A doctor's or hospital's home page in UserHomePageActivityNew.
 */
public class UserHomeHeader extends DoctorHospitalUserHomePageFragment {
}
