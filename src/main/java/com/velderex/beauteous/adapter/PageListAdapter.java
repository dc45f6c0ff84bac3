/*
 * ListView adapter that shows either doctors or hospitals, chosen once by doctorMode in the
 * constructor. ItemViewFactory builds each row and may reuse convertView, and the click listener
 * is forwarded to that factory.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;

import java.util.ArrayList;

public class PageListAdapter extends BaseAdapter {
    boolean doctorMode = false;

    /**
     * Both lists start empty, so getCount works before any setter is called.
     */
    ArrayList<DoctorPageObject> doctors = new ArrayList<>();
    ArrayList<HospitalPageObject> hospitals = new ArrayList<>();

    ItemViewFactory viewFactory;

    public PageListAdapter(Context context, boolean doctorMode) {
        this.doctorMode = doctorMode;
        viewFactory = new ItemViewFactory(context);
    }

    /**
     * Replaces the list by reference without calling notifyDataSetChanged; the caller must do
     * that.
     */
    public void setDoctors(ArrayList<DoctorPageObject> doctors) {
        this.doctors = doctors;
    }

    public void setHospitals(ArrayList<HospitalPageObject> hospitals) {
        this.hospitals = hospitals;
    }

    @Override
    public int getCount() {
        // Only the list matching the mode counts; the other list is ignored even if it is filled.
        if (doctorMode) {
            return doctors.size();
        } else {
            return hospitals.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (doctorMode) {
            DoctorPageObject doctor = doctors.get(position);
            view = viewFactory.getDoctorView(parent, convertView, position, doctor, 1, null);
        } else {
            HospitalPageObject hospital = hospitals.get(position);
            view = viewFactory.getHospitalView(parent, convertView, position, hospital, null);
        }

        return view;
    }

    /**
     * The factory sets up each row's clicks, so this listener applies to every row it builds.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (viewFactory != null) {
            viewFactory.setOnClickListener(listener);
        }
    }
}
