/*
 * Lets the user enter one value for a project record: a doctor name, a hospital name or a price,
 * chosen by the KEY_INPUT_TYPE argument (0 hospital, 1 doctor, 2 price). The value is handed back
 * to the EditProjectInfoFragment. onCreateView fills the field from the arguments and opens a
 * local database; for the two text types, each edit cancels the running SearchTask and starts a
 * new one, and its matches fill the result list. Picking a match copies its id and approval into
 * the selected object, while typing a different name resets them to 0. The confirm button
 * validates the text, writes it into the caller's arguments and pops back.
 */
package com.velderex.beauteous.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.database.DaoMaster;
import com.velderex.beauteous.datamodels.database.DaoSession;
import com.velderex.beauteous.datamodels.database.DoctorInfo;
import com.velderex.beauteous.datamodels.database.HospitalInfo;
import com.velderex.beauteous.datamodels.database.HospitalInfoDao;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

public class EditProjectInfoInputFragment extends HeaderBarFragment {

    EditText inputEdit;
    ListView resultList;

    // input type: 0 hospital, 1 doctor, 2 price
    int inputType;
    InfoListAdapter resultAdapter;
    /**
     * Current doctor choice; its id and approval survive only while the field text equals its
     * name, otherwise the watcher zeroes them.
     */
    DoctorPageObject selectedDoctor;
    /**
     * Hospital counterpart of selectedDoctor, sent back under KEY_HOSPITAL_PAY_LIVE.
     */
    HospitalPageObject selectedHospital;
    /**
     * Holds only the latest search; the watcher cancels it before starting another, and
     * onDestroyView cancels it too.
     */
    SearchTask searchTask;
    /**
     * Opened in onCreateView and closed in onDestroyView; the watcher starts a search only once
     * this is non-null.
     */
    SQLiteDatabase database;
    /**
     * Pool that searchDoctors filters in memory; while it is empty, every doctor search returns an
     * empty list.
     */
    ArrayList<DoctorInfo> allDoctors = new ArrayList<>();

    @Override
    protected void initHeaderBar(ItemViewHolder holder) {
        // A missing argument defaults to 1, so the screen falls back to doctor mode; onCreateView
        // and the confirm handler use the same default.
        int type = getArguments().getInt("KEY_INPUT_TYPE", 1);
        inputType = type;
        switch (inputType) {
            case 1:
                holder.showHeaderTextRes(R.string.doctor_title_text);
                break;
            case 2:
                holder.showHeaderTextRes(R.string.price_deal_title_text);
                break;
            case 0:
                holder.showHeaderTextRes(R.string.hospital_title_text);
                break;
        }

        holder.showLeftTextRes(R.string.btn_cancel_text);
        holder.showRightTextRes(R.string.btn_confirm_text);
        holder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The keyboard is hidden before leaving so it does not stay up over the previous
                // screen.
                InputViewUtils.hideKeyboard(mActivity, inputEdit);
                mActivity.onBackPressed();
            }
        });

        holder.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                InputViewUtils.hideKeyboard(mActivity, inputEdit);
                boolean needBack = false;
                String inputText = inputEdit.getText().toString();
                // Empty text only shows a tip and keeps the screen open, since needBack stays
                // false.
                if (TextUtils.isEmpty(inputText)) {
                    showTip(R.string.toast_deal_info_empty_tip);
                } else {
                    int type = getArguments().getInt("KEY_INPUT_TYPE", 1);
                    // Results travel back through the arguments of the fragment found under this
                    // tag; the casts below require it to be an EditProjectInfoFragment.
                    Fragment dealInfoFragment = getFragmentManager()
                            .findFragmentByTag("com.velderex.beauteous.fragments.EditProjectInfoFragment");
                    switch (type) {
                        case 1:
                            // A fresh object is made when nothing was passed in or picked;
                            // otherwise the existing one keeps whatever id and approval the
                            // watcher left on it.
                            if (selectedDoctor == null) {
                                selectedDoctor = new DoctorPageObject();
                            }
                            selectedDoctor.setDoctorName(inputText);
                            ((EditProjectInfoFragment) dealInfoFragment).getArguments().putSerializable("KEY_DOCTOR", selectedDoctor);
                            needBack = true;
                            break;
                        case 2:
                            try {
                                // Worked cases: "350" stores 350 and goes back; "-5" parses but
                                // shows the invalid tip; "12a" fails to parse and shows the
                                // not-a-number tip; "99999999999" fails as too large for int and,
                                // being over 9 characters, shows the out-of-range tip.
                                int price = Integer.parseInt(inputText);
                                if (price >= 0) {
                                    ((EditProjectInfoFragment) dealInfoFragment).getArguments().putInt("KEY_PRICE", price);
                                    needBack = true;
                                } else {
                                    showTip(R.string.toast_deal_price_invalid_tip);
                                }
                            } catch (NumberFormatException e) {
                                if (inputText.length() > 9) {
                                    showTip(R.string.toast_deal_price_is_out_tip);
                                } else {
                                    showTip(R.string.toast_deal_price_no_number_tip);
                                }
                            }
                            break;
                        case 0:
                            if (selectedHospital == null) {
                                selectedHospital = new HospitalPageObject();
                            }
                            selectedHospital.setHospitalName(inputText);
                            ((EditProjectInfoFragment) dealInfoFragment).getArguments().putSerializable("KEY_HOSPITAL_PAY_LIVE", selectedHospital);
                            needBack = true;
                            break;
                        default:
                            // Any other type stores nothing and just goes back.
                            needBack = true;
                            break;
                    }
                }

                if (needBack) {
                    mActivity.onBackPressed();
                }
            }
        });
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A cancelled AsyncTask skips onPostExecute, so results for older text cannot
            // overwrite the list after a newer keystroke.
            if (searchTask != null) {
                searchTask.cancel(true);
            }

            String s = editable.toString();
            if (inputType == 1) {
                // Text that no longer equals the chosen name counts as free-typed, so the id and
                // approval are cleared; typing the exact name back does not restore them.
                if (selectedDoctor != null && !s.equals(selectedDoctor.getDoctorName())) {
                    selectedDoctor.setApprove(0);
                    selectedDoctor.setDoctorId(0L);
                }
            } else if (inputType == 0) {
                if (selectedHospital != null && !s.equals(selectedHospital.getHospitalName())) {
                    selectedHospital.setApprove(0);
                    selectedHospital.setHospitalId(0L);
                }
            }

            // Edits made before the database is opened start no search.
            if (database != null) {
                // The type and text are captured now, so the background work never reads the
                // changing field.
                searchTask = new SearchTask(inputType, s);
                searchTask.execute();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_project_info_input, null);
        inputEdit = (EditText) root.findViewById(R.id.deal_info_input);
        resultList = (ListView) root.findViewById(R.id.doctor_search_result_list);
        int type = getArguments().getInt("KEY_INPUT_TYPE", 1);
        switch (type) {
            case 1:
                selectedDoctor = (DoctorPageObject) getArguments().getSerializable("KEY_DOCTOR");
                inputEdit.setHint(R.string.please_input_doctor_name_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (selectedDoctor != null) {
                    // The text is set before the watcher is attached, so restoring the name
                    // neither starts a search nor clears the object's id.
                    inputEdit.setText(selectedDoctor.getDoctorName());
                    inputEdit.setSelection(inputEdit.getText().length());
                }

                inputEdit.addTextChangedListener(inputWatcher);
                break;
            case 2:
                // -1 means no price yet; if the key is absent, getInt returns 0 and "0" is shown.
                int price = getArguments().getInt("KEY_PRICE");
                inputEdit.setHint(R.string.please_input_deal_price_hint);
                // No watcher is added in price mode, so price input never triggers a search.
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (price != -1) {
                    inputEdit.setText("" + price);
                    inputEdit.setSelection(inputEdit.getText().length());
                }
                break;
            case 0:
                selectedHospital = (HospitalPageObject) getArguments().getSerializable("KEY_HOSPITAL_PAY_LIVE");
                inputEdit.setHint(R.string.please_input_hospital_name_hint);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (selectedHospital != null) {
                    inputEdit.setText(selectedHospital.getHospitalName());
                    inputEdit.setSelection(inputEdit.getText().length());
                }

                inputEdit.addTextChangedListener(inputWatcher);
                break;
        }

        // Local database named DoctorAndHospital, opened writable each time the view is created;
        // searchHospitals queries it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mActivity, "DoctorAndHospital", null);
        database = helper.getWritableDatabase();

        if (type == 1) {
            // In doctor mode, a hospital id read as a long under KEY_HOSPITAL_PAY_LIVE triggers a
            // request for that hospital's doctors, page 1, with loading shown; 0 skips the
            // request.
            long hospitalId = getArguments().getLong("KEY_HOSPITAL_PAY_LIVE", 0L);
            if (hospitalId != 0) {
                showLoading(false);
                JsonRequest doctorRequest = new JsonRequest(
                        mActivity,
                        ApiUrls.getHospitalDoctorsUrl(hospitalId, 1),
                        new DoctorListCallback(this),
                        new CloseLoadingCallback(this));
                RequestQueueHelper.requestQueue.add(doctorRequest);
            }
        }

        return root;
    }

    /**
     * Runs a doctor or hospital search off the main thread, then installs a new adapter for the
     * results on the main thread.
     */
    class SearchTask extends AsyncTask<Void, Integer, Object> {

        final EditProjectInfoInputFragment fragment = EditProjectInfoInputFragment.this;
        int type;
        String text;

        SearchTask(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Type 2 (price) yields null, which onPostExecute ignores.
            if (type == 1) {
                return searchDoctors(text);
            } else if (type == 0) {
                return searchHospitals(text);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Null results (empty hospital text, closed database, other types) leave the current
            // list alone; an empty doctor list still replaces it, clearing the rows.
            if (o != null) {
                if (type == 1) {
                    resultAdapter = new InfoListAdapter((List<DoctorInfo>) o);
                    resultList.setAdapter(resultAdapter);
                    resultList.setOnItemClickListener(new DoctorItemClickListener(this));
                } else {
                    resultAdapter = new InfoListAdapter(1, (List<HospitalInfo>) o);
                    resultList.setAdapter(resultAdapter);
                    resultList.setOnItemClickListener(new HospitalItemClickListener(this));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Adapter for one result list: doctors in mode 1, hospitals in mode 0, depending on which
     * constructor built it.
     */
    class InfoListAdapter extends BaseAdapter {

        List<DoctorInfo> doctors;
        List<HospitalInfo> hospitals;
        // 1: doctors, 0: hospitals
        int mode = 0;

        public InfoListAdapter(List<DoctorInfo> doctors) {
            mode = 1;
            this.doctors = doctors;
        }

        public InfoListAdapter(int type, List<HospitalInfo> hospitals) {
            mode = 0;
            this.hospitals = hospitals;
        }

        @Override
        public int getCount() {
            // The doctor list wins when it is set; with neither list the adapter is empty.
            return doctors != null ? doctors.size() : (hospitals != null ? hospitals.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given, otherwise inflates a new one.
            View v = convertView != null ? convertView : LayoutInflater.from(mActivity).inflate(R.layout.item_local_drug_result, null);
            TextView name = (TextView) v.findViewById(R.id.item_name);
            TextView labelFlag = (TextView) v.findViewById(R.id.item_label_flag);
            if (mode == 1) {
                DoctorInfo doctor = doctors.get(position);
                name.setText(doctor.getDoctorName());
                labelFlag.setBackgroundResource(R.drawable.item_doctor_label_bg);
                // The doctor badge shows only for approve 1, while the hospital badge below shows
                // for 1 or 2; INVISIBLE rather than GONE keeps the badge's space in the row.
                if (doctor.getApprove() == 1) {
                    labelFlag.setVisibility(View.VISIBLE);
                } else {
                    labelFlag.setVisibility(View.INVISIBLE);
                }
            } else {
                HospitalInfo hospitalInfo = hospitals.get(position);
                name.setText(hospitalInfo.getHospitalName());
                labelFlag.setBackgroundResource(R.drawable.item_hospital_label_bg);
                if (hospitalInfo.getApprove() == 1 || hospitalInfo.getApprove() == 2) {
                    labelFlag.setVisibility(View.VISIBLE);
                } else {
                    labelFlag.setVisibility(View.INVISIBLE);
                }
            }

            return v;
        }
    }

    /**
     * Shows a given doctor list with its own click handling, apart from the SearchTask path.
     */
    protected void showDoctorResults(List<DoctorInfo> doctors) {
        resultAdapter = new InfoListAdapter(doctors);
        resultList.setAdapter(resultAdapter);
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorInfo target = null;
                if (resultAdapter != null) {
                    List<DoctorInfo> doctors = resultAdapter.doctors;
                    if (doctors != null) {
                        target = doctors.get(position);
                    }

                    if (selectedDoctor == null) {
                        selectedDoctor = new DoctorPageObject();
                    }
                    // selectedDoctor is filled before setText, so when the watcher fires, its name
                    // check passes and the id and approval just copied are kept.
                    selectedDoctor.setApprove(target.getApprove());
                    selectedDoctor.setDoctorId(target.getDoctorId());
                    selectedDoctor.setDoctorName(target.getDoctorName());
                    inputEdit.setText(target.getDoctorName());
                }
                // Clearing the adapter empties the list once a doctor is picked.
                resultList.setAdapter(null);
            }
        };
        resultList.setOnItemClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // Locks the fragment, the same monitor the synchronized searchHospitals holds, so the
        // database is not closed mid-query; a later search then sees isOpen false and returns
        // null.
        synchronized (this) {
            if (database != null) {
                database.close();
            }
        }
    }

    protected List<DoctorInfo> searchDoctors(String doctor) {
        // Empty text returns an empty list, which clears the shown results.
        if (TextUtils.isEmpty(doctor)) {
            return new ArrayList<>();
        }

        if (allDoctors.isEmpty()) {
            return new ArrayList<>();
        } else {
            ArrayList<DoctorInfo> result = new ArrayList<>();
            for (DoctorInfo info : allDoctors) {
                String name = info.getDoctorName();
                // Plain case-sensitive substring match: "Li" matches a name containing "Li" but
                // not one containing only "li".
                if (name.contains(doctor)) {
                    result.add(info);
                }
            }
            return result;
        }
    }

    /**
     * Synchronized on the fragment to pair with the close in onDestroyView.
     */
    protected synchronized List<HospitalInfo> searchHospitals(String hospital) {
        if (TextUtils.isEmpty(hospital)) {
            return null;
        }

        // Opens a new session over the open database on each call; the name may contain the text
        // anywhere, e.g. "ab" becomes the pattern "%ab%", and results are sorted by name
        // ascending.
        if (database.isOpen()) {
            DaoSession session = new DaoMaster(database).newSession();
            HospitalInfoDao infoDao = session.getHospitalInfoDao();
            List<HospitalInfo> hospitals = infoDao.queryBuilder().where(HospitalInfoDao.Properties.HospitalName.like("%" + hospital + "%"))
                    .orderAsc(HospitalInfoDao.Properties.HospitalName).list();
            return hospitals;
        } else {
            return null;
        }
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.EditProjectInfoInputActionFragment";
    }
}
