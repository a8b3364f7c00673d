/*
 * Lets the user build a stop order for a trip's students. Students fetched through
 * SortingPresenter appear as grouped markers on a Google map, and tapping a marker lists the
 * students under it; adding one moves it from the unplaced list (alStudentsTemp) into the ordered
 * list (alStudentsInList), shown in a draggable RecyclerView. alStudents keeps the full set, so
 * the counter and the apply button can tell when every student is placed, and only then is the
 * order submitted. After almost every change, plotMarkers rebuilds the list adapter and redraws
 * the map from the unplaced students, while one info panel driven by cdtMainStartTimer and the
 * shared id, name and email fields shows details and the prompts the Yes/No buttons act on. Lists,
 * map type and panel visibility survive rotation through the saved-state bundle and UserSession.
 */
package com.lanrinia.lstrip.mapSorting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.databinding.ActivityMapsSortingBinding;
import com.lanrinia.lstrip.databinding.ExitPopupBinding;
import com.lanrinia.lstrip.databinding.SortedSuccusfullyLayoutBinding;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the view for SortingPresenter and as the callback target of both adapters, so adapter
 * taps and server replies all arrive here and mutate the same four lists.
 */
public class MapsSortingActivity extends FragmentActivity implements OnMapReadyCallback, SortingAdapter.DataSort, MultiStudentAdapter.MultiStudent, SortingView {
    private GoogleMap mMap;
    private ActivityMapsSortingBinding binding;
    private Context context;
    private UserSession userSession;
    /**
     * Read once in onCreate; since a rotation recreates the activity, it matches the current
     * orientation and drives the panel and dialog widths.
     */
    private int orientation;
    /**
     * Number of students in the ordered list; compared with alStudents.size() to decide whether
     * Apply may submit and which colour the counter uses.
     */
    private int studentCountOnList = 0;
    /**
     * Student count reported by the server response; shown in the title and kept in the saved
     * state so the title can be rebuilt after rotation.
     */
    private int size = 0;
    private SortingPresenter sortingPresenter;
    /**
     * Number of list entries that share the email of the student targeted for deletion, set while
     * the delete prompt is built; above 1 means siblings are in the list, and it selects between
     * single and sibling removal.
     */
    private int emailCount = 0;
    /**
     * Target of the prompt currently shown: set by addToSortList, delete and cdtMainStartTimer,
     * then read by the Yes/No handlers and the add/remove helpers.
     */
    private String id = "", name = "", email = "";
    /**
     * True while the panel is asking to clear the whole list, so the shared Yes button resets
     * everything instead of removing one student.
     */
    private boolean isNeededToClear = false;
    /**
     * Auto-hide timer for the info panel; replaced each time a prompt opens.
     */
    private CountDownTimer cdtMain;
    private LatLng marker_current;
    /**
     * Marker whose info window is open, so a second tap on the same marker closes it instead of
     * reopening it.
     */
    private Marker lastOpened = null;
    /**
     * Scratch values for plotMarkersInMap's grouping loop, kept as fields and reset there.
     */
    private Double distance = -1D;
    private Boolean flag = true;
    /**
     * Scroll position of the ordered list, saved on every scroll-state change and restored
     * whenever plotMarkers replaces the adapter, so rebuilding the list does not jump back to the
     * top.
     */
    private Parcelable recyclerViewState;

    /**
     * Full student set, students under the tapped marker, ordered list, and students not yet
     * placed; a student is meant to be in exactly one of alStudentsInList and alStudentsTemp.
     */
    private ArrayList<ChildDetailsModel> alStudentsInList, alMultiStudents, alStudents, alStudentsTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapsSortingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts the async map load early; onMapReady later plots markers, so plotMarkers relies
        // on mMap having been set.
        setupMapIfNeeded();

        context = this;
        sortingPresenter = new SortingPresenter(this);
        userSession = new UserSession(context);
        orientation = getResources().getConfiguration().orientation;
        Intent recv = getIntent();
        String tripId = recv.getStringExtra("trip_id");
        String tripType = recv.getStringExtra("trip_type");
        setAppTitle(false, 0);

        alStudentsInList = new ArrayList<>();
        alMultiStudents = new ArrayList<>();
        alStudents = new ArrayList<>();
        alStudentsTemp = new ArrayList<>();

        // Fetches students only on a fresh start; after a rotation the lists come back from the
        // saved state and onMapReady replots them.
        if (!userSession.isScreenRotated()) {
            // Extras are skipped when empty or when they hold the literal text "null".
            if (!tripId.equalsIgnoreCase("null") && !tripId.equalsIgnoreCase("")) {
                if (!tripType.equalsIgnoreCase("null") && !tripType.equalsIgnoreCase("")) {
                    CommonFunction.showProgressDialog(context);
                    sortingPresenter.studentsReq(tripId, tripType);
                }
            }
        }

        findViewById(R.id.ivBack).setOnClickListener(v -> exitDialog());

        binding.ivClose.setOnClickListener(v -> {
            cdtMainCancel();
        });

        // Resets emailCount so a Yes on the clear prompt cannot fall into the sibling-removal
        // branch.
        binding.btnClear.setOnClickListener(v -> {
            emailCount = 0;
            // Type 4 with isClearList true shows the confirmation without looking up siblings.
            cdtMainStartTimer("", "", "", "", "", "", true, "All the students in the list will be cleared.\nAre you sure want to continue?", 4);
        });

        binding.btnApply.setOnClickListener(v -> {
            // Submitting needs every fetched student in the ordered list; for example 4 of 5
            // placed shows the type 2 message instead.
            if (studentCountOnList == alStudents.size()) {
                CommonFunction.showProgressDialog(context);
                sortingPresenter.submitOrderReq(alStudentsInList, tripType);
            } else {
                cdtMainStartTimer("", "", "", "", "", "", false, "Unable to make changes, Please add all students to the list.", 2);
            }
        });

        binding.btnNo.setOnClickListener(v -> {
            // A count above 1 means the delete prompt listed siblings, so No still removes the
            // tapped student but keeps the siblings; with no siblings, No just closes the panel.
            if (emailCount > 1) {
                removeStudent(id);
                cdtMainStartTimer("", "", "", "", "", "", false, "Removed " + name + " from the list.", 3);
            } else {
                cdtMainCancel();
            }
        });

        binding.btnYes.setOnClickListener(v -> {
            hideTappedStudents();
            // The clear path puts every student back into the unplaced list by copying alStudents,
            // so placement order is lost and the map shows everyone again.
            if (isNeededToClear) {
                showHideUI(0);
                alStudentsInList.clear();
                alStudentsTemp.clear();
                for (int i = 0; i < alStudents.size(); i++) {
                    alStudentsTemp.add(alStudents.get(i));
                }
                setStudentOnListCount();
                plotMarkers(alStudentsTemp);
            } else {
                String successString = "";
                // Message wording follows the sibling count: 2 gives "sibling", 3 or more gives
                // "siblings".
                if (emailCount > 1) {
                    if (emailCount > 2) {
                        successString = "Removed " + name + " & siblings from the list.";
                    } else {
                        successString = "Removed " + name + " & sibling from the list.";
                    }
                    removeStudentMulti(id, email);
                } else {
                    successString = "Removed " + name + " from the list.";
                    removeStudent(id);
                }
                cdtMainStartTimer("", "", "", "", "", "", false, successString, 3);
            }
        });

        // No on the sibling prompt adds just the tapped student; Yes adds every unplaced student
        // with the same email.
        binding.btnNoSiblings.setOnClickListener(v -> {
            removeAddSingleStudent();
            cdtMainCancel();
        });

        binding.btnYesSiblings.setOnClickListener(v -> {
            removeAddMultiStudent();
            cdtMainCancel();
        });

        binding.llMinimized.setOnClickListener(v -> {
            showHideUI(1);
        });

        binding.ivArrowUpDown.setOnClickListener(v -> {
            showHideUI(0);
        });

        binding.tvStudentsCountList.setOnClickListener(v -> {
            binding.ivArrowUpDown.performClick();
        });

        // Drag is allowed in all four directions and swipe is disabled (0), so rows can only be
        // reordered, never dismissed.
        ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
            RecyclerView lastRecyclerView;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int position_dragged = viewHolder.getAbsoluteAdapterPosition();
                int position_target = target.getAbsoluteAdapterPosition();
                Collections.swap(alStudentsInList, position_dragged, position_target);
                RecyclerView.Adapter mAdapter = Objects.requireNonNull(recyclerView.getAdapter());
                mAdapter.notifyItemMoved(position_dragged, position_target);
                lastRecyclerView = recyclerView;
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // When the drag ends (idle state), the whole adapter is rebound so every row reflects
            // its final position after the per-step moves.
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (lastRecyclerView != null) {
                        lastRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

        };
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchhelper.attachToRecyclerView(binding.rvStudents);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("size", size);
        state.putParcelableArrayList("alStudentsInList", alStudentsInList);
        state.putParcelableArrayList("alMultiStudents", alMultiStudents);
        state.putParcelableArrayList("alStudents", alStudents);
        state.putParcelableArrayList("alStudentsTemp", alStudentsTemp);
        userSession.setMapType(mMap.getMapType());
        userSession.setScreenRotated(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        size = state.getInt("size");
        alStudentsInList = state.getParcelableArrayList("alStudentsInList");
        alMultiStudents = state.getParcelableArrayList("alMultiStudents");
        alStudents = state.getParcelableArrayList("alStudents");
        alStudentsTemp = state.getParcelableArrayList("alStudentsTemp");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        mMap.getUiSettings().setTiltGesturesEnabled(false);

        // Redraw minimises the list panel, closes the tapped-students panel and replots the
        // unplaced students, which also re-fits the camera.
        binding.ibRedrawMap.setOnClickListener(v -> {
            showHideUI(0);
            hideTappedStudents();
            plotMarkers(alStudentsTemp);
        });

        binding.ibMapType.setOnClickListener(v -> {
            if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                binding.ibMapType.setImageResource(R.drawable.ic_map_normal_view);
            } else {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                binding.ibMapType.setImageResource(R.drawable.ic_map_satellite_view);
            }
        });

        mMap.setOnInfoWindowClickListener(marker -> {
            markerClick(marker);
        });

        // Returning true consumes the tap, so the info window is toggled by hand: tapping the open
        // marker again hides it and clears lastOpened, and tapping another marker switches the
        // open window to it.
        mMap.setOnMarkerClickListener(marker -> {
            markerClick(marker);
            if (lastOpened != null) {
                lastOpened.hideInfoWindow();
                if (lastOpened.equals(marker)) {
                    lastOpened = null;
                    return true;
                }
            }
            marker.showInfoWindow();
            lastOpened = marker;
            return true;
        });

        mMap.setOnMapClickListener(latLng -> {
            hideTappedStudents();
        });

        // After rotation, counts, title and markers are rebuilt from the restored lists instead of
        // a new server request.
        if (userSession.isScreenRotated()) {
            setStudentOnListCount();
            setAppTitle(true, size);

            plotMarkers(alStudentsTemp);

            // The click, forced type, click sequence ends on the saved type with a matching button
            // icon. Saved NORMAL: click gives NORMAL, forced SATELLITE, click gives NORMAL with
            // the satellite icon. Saved SATELLITE: click gives NORMAL, forced NORMAL, click gives
            // SATELLITE with the normal icon.
            binding.ibMapType.performClick();
            if (userSession.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            binding.ibMapType.performClick();
            // Reopens the tapped-students panel only if it was visible before rotation, using the
            // restored alMultiStudents.
            if (userSession.isMultiStudentWindowVisible()) {
                binding.llTappedStudents.setVisibility(View.VISIBLE);
                binding.tvMultiStudentsCount.setText("" + alMultiStudents.size() + " Student Found");
                triggerMultiAdapter();
            } else {
                hideTappedStudents();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupMapIfNeeded();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.llTappedStudents.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.3);
            binding.llActionsSiblings.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.35);
            binding.llMainInfo.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.35);
            binding.llMain.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.3);
            binding.llMain.getLayoutParams().height = (int) (CommonFunction.getHeight(MapsSortingActivity.this) * 0.93);
        } else {
            binding.llTappedStudents.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.4);
            binding.llActionsSiblings.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.49);
            binding.llMainInfo.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.49);
            binding.llMain.getLayoutParams().width = (int) (CommonFunction.getWidth(MapsSortingActivity.this) * 0.4);
            binding.llMain.getLayoutParams().height = (int) (CommonFunction.getHeight(MapsSortingActivity.this) * 0.96);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        userSession.removeScreenRotationAndMapType();
    }

    @Override
    public void studentRes(ArrayList<ChildDetailsModel> studentList, int sizeNew) {
        CommonFunction.dismissProgressDialog();
        alStudents.clear();
        alStudentsTemp.clear();

        for (int i = 0; i < studentList.size(); i++) {
            alStudents.add(studentList.get(i));
            alStudentsTemp.add(studentList.get(i));
        }

        size = sizeNew;

        setStudentOnListCount();
        setAppTitle(true, sizeNew);

        plotMarkers(alStudents);
    }

    /**
     * Shown after the order is saved; it cannot be cancelled, and its only button closes the
     * dialog and finishes the activity.
     */
    @Override
    public void sortingRes() {
        CommonFunction.dismissProgressDialog();

        Dialog dialogSorted = new Dialog(context);
        dialogSorted.setCancelable(false);
        SortedSuccusfullyLayoutBinding binding = SortedSuccusfullyLayoutBinding.inflate(getLayoutInflater());
        dialogSorted.setContentView(binding.getRoot());
        Window window = dialogSorted.getWindow();
        // The width is divided by 100 before multiplying, so a 1080 px portrait screen gives 10 *
        // 80 = 800 px rather than 864.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setLayout(((CommonFunction.getWidth(context)) / 100) * 60, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(((CommonFunction.getWidth(context)) / 100) * 80, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        dialogSorted.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSorted.getWindow().getAttributes().dimAmount = 0.76f;

        binding.btnGoBack.setOnClickListener(v -> {
            dialogSorted.dismiss();
            finish();
        });
        dialogSorted.show();
    }

    @Override
    public void failed() {
        CommonFunction.dismissProgressDialog();
        Snackbar.make(binding.llMain, "Internet has been lost", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void nameTap(String name, String cls, String div, String sId, String pA) {
        cdtMainStartTimer(name, cls, div, sId, pA, "", false, "", 0);
    }

    @Override
    public void delete(String id, String name, String cls, String div, String email) {
        this.email = email;
        cdtMainStartTimer(name, cls, div, "", "", id, false, "Are you sure want to remove ?", 4);
    }

    @Override
    public void addToSortList(String id, String email) {
        this.id = id;
        this.email = email;
        int emailCount = 0;
        String siblings = "";
        for (int i = 0; i < alStudentsTemp.size(); i++) {
            if (email.equals(alStudentsTemp.get(i).getEmail())) {
                emailCount++;
                if (!id.equalsIgnoreCase(alStudentsTemp.get(i).getId())) {
                    siblings = siblings + alStudentsTemp.get(i).getName() + "----";
                }
            }
        }
        if (emailCount > 1) {
            cdtMainStartTimer("", "", "", "", "", id, false, siblings, 5);
        } else {
            removeAddSingleStudent();
        }
    }

    /**
     * Turns a marker's tag back into students: a tag holding "----" is split into ids, and each
     * unplaced student whose id appears is collected. The result follows alStudentsTemp order, not
     * tag order.
     */
    private void markerClick(Marker marker) {
        cdtMainCancel();
        alMultiStudents.clear();
        for (int i = 0; i < alStudentsTemp.size(); i++) {
            if (String.valueOf(marker.getTag()).contains("----")) {
                // Splitting "12----34----" on the separator gives ["12", "34"], because
                // String.split drops the trailing empty string.
                List<String> items = Arrays.asList(String.valueOf(marker.getTag()).split("\\s*----\\s*"));
                for (int j = 0; j < items.size(); j++) {
                    if (alStudentsTemp.get(i).getId().equals(items.get(j))) {
                        alMultiStudents.add(alStudentsTemp.get(i));
                    }
                }
            } else {
                if (String.valueOf(marker.getTag()).equals(alStudentsTemp.get(i).getId())) {
                    alMultiStudents.add(alStudentsTemp.get(i));
                }
            }
        }

        binding.llTappedStudents.setVisibility(View.VISIBLE);
        userSession.setMultiStudentWindowVisible(true);
        binding.tvMultiStudentsCount.setText("" + alMultiStudents.size() + " Student Found");
        triggerMultiAdapter();
    }

    /**
     * Uses the shared id field. It drops the student from the tapped panel, hiding the panel when
     * it empties, then appends the student to the end of the ordered list and removes it from the
     * unplaced list before redrawing. The refresh calls run only if the id is found among the
     * unplaced students.
     */
    private void removeAddSingleStudent() {
        for (int i = 0; i < alMultiStudents.size(); i++) {
            if (id.equals(alMultiStudents.get(i).getId())) {
                alMultiStudents.remove(i);
                break;
            }
        }
        if (alMultiStudents.size() == 0) {
            hideTappedStudents();
        }
        for (int i = 0; i < alStudentsTemp.size(); i++) {
            if (id.equals(alStudentsTemp.get(i).getId())) {
                alStudentsInList.add(alStudentsTemp.get(i));
                alStudentsTemp.remove(i);
                setStudentOnListCount();
                plotMarkers(alStudentsTemp);
                triggerMultiAdapter();
                break;
            }
        }
    }

    /**
     * Uses the shared email field. Every unplaced student with that email is appended to the
     * ordered list, including ones under other markers; the unplaced list is then pruned of every
     * id now in the ordered list before redrawing.
     */
    private void removeAddMultiStudent() {
        ArrayList<ChildDetailsModel> filtered = new ArrayList<ChildDetailsModel>();

        for (int i = 0; i < alMultiStudents.size(); i++) {
            if (alMultiStudents.get(i).getEmail().equals(email)) {
                filtered.add(alMultiStudents.get(i));
            }
        }

        // For each filtered entry, the first panel entry with the same email is removed, so all
        // entries with that email leave the panel.
        for (int i = 0; i < filtered.size(); i++) {
            for (int j = 0; j < alMultiStudents.size(); j++) {
                if (filtered.get(i).getEmail().equals(alMultiStudents.get(j).getEmail())) {
                    alMultiStudents.remove(j);
                    break;
                }
            }
        }

        if (alMultiStudents.size() == 0) {
            hideTappedStudents();
        }

        for (int i = 0; i < alStudentsTemp.size(); i++) {
            if (email.equals(alStudentsTemp.get(i).getEmail())) {
                alStudentsInList.add(alStudentsTemp.get(i));
                setStudentOnListCount();
            }
        }

        for (int i = 0; i < alStudentsInList.size(); i++) {
            for (int j = 0; j < alStudentsTemp.size(); j++) {
                if (alStudentsInList.get(i).getId().equals(alStudentsTemp.get(j).getId())) {
                    alStudentsTemp.remove(j);
                    break;
                }
            }
        }

        plotMarkers(alStudentsTemp);
        triggerMultiAdapter();
    }

    /**
     * Builds a fresh adapter each time instead of notifying the old one, so the panel always shows
     * the current alMultiStudents contents.
     */
    private void triggerMultiAdapter() {
        MultiStudentAdapter adapter = new MultiStudentAdapter(alMultiStudents, context);
        binding.rvTappedStudents.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTappedStudents.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void nameTapMulti(String name, String cls, String div, String sId, String pA) {
        cdtMainStartTimer(name, cls, div, sId, pA, "", false, "", 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes the bus name from the "busName" extra when present, otherwise from the session;
     * isUpdate adds the student count, for example "ROUTE PLANNER - BUS #7 (Morning, 12 Students)
     * " for bus 7 and title Morning.
     */
    private void setAppTitle(boolean isUpdate, int count) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        String journey = getIntent().getStringExtra("trip_title");
        if (isUpdate) {
            if (getIntent().hasExtra("busName")) {
                tvTitle.setText("ROUTE PLANNER - BUS #" + getIntent().getStringExtra("busName") + " (" + journey + ", " + count + " Students) ");
            } else {
                tvTitle.setText("ROUTE PLANNER - BUS #" + userSession.getBusName() + " (" + journey + ", " + count + " Students) ");
            }
        } else {
            if (getIntent().hasExtra("busName")) {
                tvTitle.setText("ROUTE PLANNER - BUS #" + getIntent().getStringExtra("busName") + " (" + journey + ") ");
            } else {
                tvTitle.setText("ROUTE PLANNER - BUS #" + userSession.getBusName() + " (" + journey + ") ");
            }
        }
    }

    /**
     * Sets the placed count and its text, for example "3 / 5s", coloured green only when all
     * students are placed. An empty list also minimises the list panel.
     */
    private void setStudentOnListCount() {
        studentCountOnList = 0;
        for (int i = 0; i < alStudentsInList.size(); i++) {
            studentCountOnList++;
        }
        if (alStudentsInList.size() == 0) {
            showHideUI(0);
        }
        binding.tvStudentsCountList.setText(studentCountOnList + " / " + alStudents.size() + "s");
        binding.tvStudentsCountListClone.setText(studentCountOnList + " / " + alStudents.size() + "s");
        if (studentCountOnList == alStudents.size()) {
            binding.tvStudentsCountList.setTextColor(getResources().getColor(R.color.light_green));
            binding.tvStudentsCountListClone.setTextColor(getResources().getColor(R.color.light_green));
        } else {
            binding.tvStudentsCountList.setTextColor(getResources().getColor(R.color.red));
            binding.tvStudentsCountListClone.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Moves only the first list entry with this id back to the unplaced list and redraws; an id
     * not in the list changes nothing.
     */
    private void removeStudent(String id) {
        for (int i = 0; i < alStudentsInList.size(); i++) {
            if (id.equals(alStudentsInList.get(i).getId())) {
                alStudentsTemp.add(alStudentsInList.get(i));
                alStudentsInList.remove(i);
                setStudentOnListCount();
                plotMarkers(alStudentsTemp);
                break;
            }
        }
    }

    /**
     * Moves every list entry sharing the email back to the unplaced list, in list order; the id
     * argument is not used for matching.
     */
    private void removeStudentMulti(String id, String email) {
        ArrayList<ChildDetailsModel> filtered = new ArrayList<ChildDetailsModel>();

        for (int i = 0; i < alStudentsInList.size(); i++) {
            if (email.equals(alStudentsInList.get(i).getEmail())) {
                filtered.add(alStudentsInList.get(i));
            }
        }

        for (int i = 0; i < filtered.size(); i++) {
            for (int j = 0; j < alStudentsInList.size(); j++) {
                if (filtered.get(i).getId().equals(alStudentsInList.get(j).getId())) {
                    alStudentsTemp.add(alStudentsInList.get(j));
                    alStudentsInList.remove(j);
                    break;
                }
            }
        }

        setStudentOnListCount();
        plotMarkers(alStudentsTemp);
    }

    /**
     * Re-renders both sides. The RecyclerView always shows alStudentsInList, whatever list is
     * passed in, while the map shows only the list argument, so callers pass the unplaced students
     * to leave placed ones off the map.
     */
    private void plotMarkers(ArrayList<ChildDetailsModel> list) {
        SortingAdapter adapter = new SortingAdapter(alStudentsInList, context);
        binding.rvStudents.setLayoutManager(new LinearLayoutManager(context));
        binding.rvStudents.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Restores the saved scroll position into the new layout manager; the listener below
        // updates that state, and the old listener is removed first so repeated calls don't stack
        // listeners.
        binding.rvStudents.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        binding.rvStudents.clearOnScrollListeners();
        binding.rvStudents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerViewState = binding.rvStudents.getLayoutManager().onSaveInstanceState();
            }
        });

        // The Apply background mirrors the submit rule in its click handler: green only when every
        // student is placed.
        if (studentCountOnList == alStudents.size()) {
            binding.btnApply.setBackground(getResources().getDrawable(R.drawable.bg_green_10));
        } else {
            binding.btnApply.setBackground(getResources().getDrawable(R.drawable.bg_light_grey_10));
        }

        if (alStudentsInList.size() > 0) {
            binding.tvNoData.setVisibility(View.GONE);
            binding.rvStudents.setVisibility(View.VISIBLE);
            binding.llBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvStudents.setVisibility(View.GONE);
            binding.llBtn.setVisibility(View.GONE);
        }

        // Removes all old markers before new ones are added; plotMarkersInMap clears the map again
        // before drawing.
        mMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Resets the isPlotted flag on every entry before a redraw.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPlotted(false);
        }
        plotMarkersInMap(list,builder);
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
        // which happens when no student has usable coordinates; the camera is then left as it is.
        try {
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            // The camera moves only once the map has loaded, fitting all markers with 100 px
            // padding.
            mMap.setOnMapLoadedCallback(() -> mMap.animateCamera(cu));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders an inflated layout to a bitmap for use as a marker icon. The context must be an
     * Activity because of the cast. Raw pixel counts passed to measure carry zero mode bits, which
     * View.MeasureSpec reads as UNSPECIFIED, so the bitmap takes the view's wrapped size.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Groups students by CommonFunction.calcDistance. A single entry gets a marker labelled "1".
     * Otherwise each pass first draws the group built in the previous pass at its first member's
     * position, with tag ids joined by "----", then starts a new group from an unplotted entry and
     * adds later unplotted entries within 50. When the scan reaches the last entry it marks the
     * group's members plotted.
     */
    private void processData(ArrayList<ChildDetailsModel> dataNew, LatLngBounds.Builder builder) {
        ArrayList<ChildDetailsModel> group = new ArrayList<ChildDetailsModel>();
        if (dataNew.size() == 1) {
            String lat = dataNew.get(0).getLat();
            String lon = dataNew.get(0).getLon();
            String name = dataNew.get(0).getName();
            String id = dataNew.get(0).getId();
            LatLng marker = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            MarkerOptions markerOptions = new MarkerOptions().position(marker).title(name);

            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.layout_map_school_custom_marker, null);
            ((TextView) v.findViewById(R.id.tvMarkerStudentCount)).setText("1");

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v)));
            mMap.addMarker(markerOptions).setTag(id);
            builder.include(marker);
        } else {
            for (int i = 0; i < dataNew.size(); i++) {
                String idsJoined = "";
                for (int j = 0; j < group.size(); j++) {
                    idsJoined = idsJoined + group.get(j).getId() + "----";
                    String latJoined = group.get(0).getLat();
                    String lonJoined = group.get(0).getLon();
                    String titleJoined = "";
                    if (group.size() == 1) {
                        titleJoined = group.get(0).getName();
                    } else {
                        titleJoined = group.get(0).getName() + " & others";
                    }
                    if (j == (group.size() - 1)) {
                        LatLng marker = new LatLng(Double.parseDouble(latJoined), Double.parseDouble(lonJoined));
                        MarkerOptions markerOptions = new MarkerOptions().position(marker).title(titleJoined);

                        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = li.inflate(R.layout.layout_map_school_custom_marker, null);
                        ((TextView) v.findViewById(R.id.tvMarkerStudentCount)).setText(group.size() + "");

                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v)));
                        mMap.addMarker(markerOptions).setTag(idsJoined);
                        builder.include(marker);
                    }
                }
                group.clear();
                if (!dataNew.get(i).isPlotted()) {
                    group.add(dataNew.get(i));
                    String latCur = dataNew.get(i).getLat();
                    String lonCur = dataNew.get(i).getLon();
                    for (int i1 = (i + 1); i1 < dataNew.size(); i1++) {
                        String latNext = dataNew.get(i1).getLat();
                        String lonNext = dataNew.get(i1).getLon();
                        if ((CommonFunction.calcDistance(Double.parseDouble(latCur), Double.parseDouble(lonCur), Double.parseDouble(latNext), Double.parseDouble(lonNext)) <= 50) && !dataNew.get(i1).isPlotted()) {
                            group.add(dataNew.get(i1));
                        } else if (i1 == (dataNew.size() - 1) && !dataNew.get(i1).isPlotted()) {
                            LatLng marker = new LatLng(Double.parseDouble(latNext), Double.parseDouble(lonNext));
                            MarkerOptions markerOptions = new MarkerOptions().position(marker).title(dataNew.get(i1).getName());

                            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = li.inflate(R.layout.layout_map_school_custom_marker, null);
                            ((TextView) v.findViewById(R.id.tvMarkerStudentCount)).setText("1");

                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v)));
                            mMap.addMarker(markerOptions).setTag(dataNew.get(i1).getId());
                            builder.include(marker);
                        }
                        if (i1 == (dataNew.size() - 1)) {
                            for (int h = 0; h < group.size(); h++) {
                                for (int i2 = 0; i2 < dataNew.size(); i2++) {
                                    if (group.get(h).getId().equals(dataNew.get(i2).getId())) {
                                        dataNew.get(i2).setPlotted(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Greedy grouping within 50 m of an anchor rather than of every member: for points A, B 30 m
     * east and C 60 m east, A claims A and B, and C becomes its own anchor. The marker sits at the
     * anchor's position, shows the member count, and is tagged with the member ids each followed
     * by "----", which markerClick splits.
     */
    private void plotMarkersInMap(ArrayList<ChildDetailsModel> dataFinal, LatLngBounds.Builder builder) {
        String lat = "";
        String lon = "";
        ArrayList<String> arList = new ArrayList<>();
        mMap.clear();
        for (int i = 0; i < dataFinal.size(); i++) {
            lat = dataFinal.get(i).getLat();
            lon = dataFinal.get(i).getLon();

            // Anchors without coordinates are skipped.
            if (lat == null || lon == null || lat.equalsIgnoreCase("") || lon.equalsIgnoreCase("")) {
                continue;
            }
            // A student already claimed by an earlier anchor is not an anchor itself.
            if (arList.contains(String.valueOf(dataFinal.get(i).getId()))) {
                continue;
            }

            String recordStudentName = "";
            String recordStudentId = "";
            // The inner scan includes the anchor itself at distance 0, so an unclaimed anchor
            // always claims itself first.
            for (int j = 0; j < dataFinal.size(); j++) {
                String lat1 = dataFinal.get(j).getLat();
                String lon1 = dataFinal.get(j).getLon();

                distance = Math.abs(findDistance(Double.valueOf(Double.parseDouble(lat)),
                        Double.valueOf(Double.parseDouble(lon)), Double.valueOf(Double.parseDouble(lat1)), Double.valueOf(Double.parseDouble(lon1))));
                flag = true;
                // Sets flag to false when student j's id is already in arList, so no student joins
                // two markers.
                for (int i1 = 0; i1 < arList.size(); i1++) {
                    if (arList.get(i1) != null) {
                        if (arList.get(i1).equals(String.valueOf(dataFinal.get(j).getId()))) {
                            flag = false;
                            break;
                        }
                        flag = true;
                    }
                }
                if (distance.doubleValue() < 50 && flag && distance.doubleValue() != -1) {
                    recordStudentName = recordStudentName + (dataFinal.get(j).getName()) + ",";
                    recordStudentId = recordStudentId + (dataFinal.get(j).getId()) + "----";
                    arList.add(String.valueOf(dataFinal.get(j).getId()));
                    flag = true;
                    distance = -1.0;
                }
            }

            if (recordStudentName.length() > 0) {

                if (lat == null || lon == null || lat.equalsIgnoreCase("") || lon.equalsIgnoreCase(""))
                    continue;

                marker_current = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                if (recordStudentName.length() > 0) {
                    LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = li.inflate(R.layout.layout_map_school_custom_marker, null);
                    TextView countStudent = ((TextView) v.findViewById(R.id.tvMarkerStudentCount));
                    // The count comes from splitting the comma-joined names, for example
                    // "Ann,Bob," gives 2; the title is the first name, plus "& Others" when more
                    // than one id was collected.
                    String[] temp = recordStudentName.split(",");
                    int count = 0;
                    for (int j = 0; j < temp.length; j++) {
                        count++;
                    }
                    countStudent.setText(count + "");
                    List<String> items = Arrays.asList(recordStudentId.split("\\s*----\\s*"));
                    String studentname = "";
                    if (items.size() > 1) {
                        studentname = temp[0] + " & Others";
                    } else {
                        studentname = temp[0];
                    }
                    mMap.addMarker(new MarkerOptions()
                            .position(marker_current)
                            .title(studentname)
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v)))
                    ).setTag(recordStudentId);
                    builder.include(marker_current);
                }
                distance = -1.0;
            } else {
                // Draws a single-student marker with the marker_layout icon, tagged id plus "----"
                // like grouped markers, if the student isn't claimed yet.
                flag = true;
                for(int i1 = 0; i1 < arList.size(); i1++){
                    if (arList.get(i1) != null) {
                        if (arList.get(i1).equals(String.valueOf(dataFinal.get(i).getId()))) {
                            flag = false;
                            break;
                        }
                        flag = true;
                    }
                }

                if(flag){
                    LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = li.inflate(R.layout.marker_layout, null);


                    marker_current = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                    mMap.addMarker(new MarkerOptions()
                            .position(marker_current)
                            .title(dataFinal.get(i).getName())
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v)))
                    ).setTag(dataFinal.get(i).getId() + "----");
                    builder.include(marker_current);
                    distance = -1.0;
                    arList.add(String.valueOf(dataFinal.get(i).getId()));
                }
            }
        }
    }

    // Haversine distance in meters (earth radius 6371 km)
    public double findDistance(Double lat1, Double lon1, Double lat2, Double lon2) {
        // For example, two points 0.001 degrees of latitude apart give about 6371000 m *
        // 0.00001745 rad, roughly 111 m, well over the 50 m grouping limit.
        double dLat = Math.toRadians(lat1 - lat2);
        double dLon = Math.toRadians(lon1 - lon2);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6371 * 1000;
    }

    private void setupMapIfNeeded() {
        // Requests the map only while mMap is unset, so resuming after the map is ready does not
        // register the callback again.
        if (mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    private void showHideUI(int position) { // 0 - minimized, 1 - max
        // Any value other than 0 expands the list panel.
        if (position == 0) {
            binding.llMain.setVisibility(View.GONE);
            binding.llMinimized.setVisibility(View.VISIBLE);
        } else {
            binding.llMain.setVisibility(View.VISIBLE);
            binding.llMinimized.setVisibility(View.GONE);
        }
    }

    private void hideTappedStudents() {
        // Also closes any open info panel and records in the session that the tapped panel is
        // hidden, which onMapReady reads after rotation.
        cdtMainCancel();
        binding.llTappedStudents.setVisibility(View.GONE);
        userSession.setMultiStudentWindowVisible(false);
    }

    private void exitDialog() {
        // Same sizing as the success dialog, but it reads the orientation at the moment it opens;
        // Yes finishes the activity and No only closes the dialog.
        Dialog dialog = new Dialog(context);
        ExitPopupBinding binding = ExitPopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setLayout(((CommonFunction.getWidth(context)) / 100) * 60, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(((CommonFunction.getWidth(context)) / 100) * 80, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.76f;

        binding.btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        binding.btnNo.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void hideUI() {
        // Hides every section of the info panel; cdtMainStartTimer then shows only the ones its
        // type needs.
        binding.llMainInfo.setVisibility(View.GONE);
        binding.llLargeStudentDetails.setVisibility(View.GONE);
        binding.llInfo.setVisibility(View.GONE);
        binding.llActionsClearDelete.setVisibility(View.GONE);
        binding.llStudInfo.setVisibility(View.GONE);
        binding.llActionsSiblings.setVisibility(View.GONE);
        binding.tvSiblings.setVisibility(View.GONE);
    }

    private String splitSiblingsName(String combinedString) {
        // Formats "----"-joined names. "Ann----" gives "Sibling found\n\n[Ann]"; "A----B----C----"
        // gives "Siblings found.\n\n[A, B & C]", where the second-to-last name has no comma and
        // the last is joined with " & ".
        List<String> items = Arrays.asList(combinedString.split("\\s*----\\s*"));
        if (items.size() == 1) {
            return "Sibling found\n\n[" + items.get(0) + "]";
        } else {
            String siblings = "";
            for (int h = 0; h < items.size(); h++) {
                if (h == 0) {
                    siblings = "Siblings found.\n\n[";
                }

                if (h == items.size() - 1) {
                    siblings = siblings + " & " + items.get(h) + "]";
                } else if (h == items.size() - 2) {
                    siblings = siblings + items.get(h);
                } else {
                    siblings = siblings + items.get(h) + ", ";
                }
            }

            return siblings;
        }
    }

    private void cdtMainStartTimer(String name, String cls, String div, String sId, String pA, String id, boolean isClearList, String info, int type) {
        // type - 0 - name tap (large popup), 1 - name tap multi (large popup)
        // type - 2 - list not equal to studentcount, 3 - deleted specific student from list
        // type - 4 - tapped on delete icon, 5 - student has siblings, add from map

        this.id = id;
        // The shared id, name and clear flag are overwritten on every call, so a later prompt
        // replaces the target an earlier Yes/No would have acted on.
        this.name = name;
        isNeededToClear = isClearList;
        // Cancelling first hides the sections and timer of any earlier prompt before this one is
        // laid out.
        cdtMainCancel();
        binding.llMainInfo.setVisibility(View.VISIBLE);
        binding.tvLargeName.setText(name);

        // Details are built from whatever fields are non-empty; for example class "5", division
        // "B", ID "123" and no parent account give "5 - B, ID #123".
        String details = "";
        if (!cls.equals("") || !div.equals("")) {
            details = cls + " - " + div;
        }
        if (!sId.equals("")) {
            details = details + ", ID #" + sId;
        }
        if (!pA.equals("")) {
            details = details + ", Parent A/c #" + pA;
        }
        binding.tvClassDetails.setText(details);
        binding.tvInfo.setText(info);
        binding.tvTitleOrInfo.setText(info);
        binding.tvName.setText(name);
        binding.tvClassDiv.setText(cls + " - " + div);

        switch (type) {
            case 0:
                binding.llLargeStudentDetails.setVisibility(View.VISIBLE);
                binding.llLargeStudentDetails.setBackground(getResources().getDrawable(R.drawable.bg_light_red_10));
                binding.llMainInfo.setBackground(getResources().getDrawable(R.drawable.bg_light_red_10));
                binding.ivClose.setImageResource(R.drawable.ic_close_white);
                break;
            case 1:
                binding.llLargeStudentDetails.setVisibility(View.VISIBLE);
                binding.llLargeStudentDetails.setBackground(getResources().getDrawable(R.drawable.bg_green_10));
                binding.llMainInfo.setBackground(getResources().getDrawable(R.drawable.bg_green_10));
                binding.ivClose.setImageResource(R.drawable.ic_close_white);
                break;
            case 2:
            case 3:
                binding.llInfo.setVisibility(View.VISIBLE);
                binding.llMainInfo.setBackground(getResources().getDrawable(R.drawable.bg_light_red_10));
                binding.ivClose.setImageResource(R.drawable.ic_close_white);
                break;
            case 4:
                binding.llActionsClearDelete.setVisibility(View.VISIBLE);
                binding.llMainInfo.setBackground(getResources().getDrawable(R.drawable.bg_grey_10));
                binding.ivClose.setImageResource(R.drawable.ic_close);
                if (isNeededToClear) {
                    binding.tvTitleOrInfo.setVisibility(View.VISIBLE);
                    binding.llStudInfo.setVisibility(View.GONE);
                } else {
                    binding.llStudInfo.setVisibility(View.VISIBLE);
                    emailCount = 0;
                    String sibName = "";
                    // Counts ordered-list entries sharing the stored email, and collects sibling
                    // names except the one whose id matches, which sets emailCount for the Yes/No
                    // handlers.
                    for (int i = 0; i < alStudentsInList.size(); i++) {
                        if (email.equals(alStudentsInList.get(i).getEmail())) {
                            emailCount++;
                            if (!id.equalsIgnoreCase(alStudentsInList.get(i).getId())) {
                                sibName = sibName + alStudentsInList.get(i).getName() + "----";
                            }
                        }
                    }
                    if (emailCount > 1) {
                        if (emailCount > 2) {
                            binding.tvSiblings.setText(splitSiblingsName(sibName) + "\n\nAre you sure want to delete all the siblings along with " + name + "?");
                        } else {
                            binding.tvSiblings.setText(splitSiblingsName(sibName) + "\n\nAre you sure want to delete the sibling along with " + name + "?");
                        }
                        binding.tvSiblings.setVisibility(View.VISIBLE);
                        binding.tvTitleOrInfo.setVisibility(View.GONE);
                    } else {
                        binding.tvTitleOrInfo.setVisibility(View.VISIBLE);
                        binding.tvSiblings.setVisibility(View.GONE);
                    }
                }
                break;
            // Type 5 and any other value land here; info carries the "----"-joined sibling names
            // from addToSortList.
            default:
                binding.llActionsSiblings.setVisibility(View.VISIBLE);
                binding.tvSiblingsInfo.setText(splitSiblingsName(info) + "\n\nAre you sure want to move all the siblings together to the list?");
                binding.llMainInfo.setBackground(getResources().getDrawable(R.drawable.bg_grey_10));
                binding.ivClose.setImageResource(R.drawable.ic_close);
                break;
        }

        // 50 * 60 * 100 ms is 300000 ms, so an untouched panel hides itself after five minutes;
        // the one-second ticks do nothing.
        cdtMain = new CountDownTimer(50 * 60 * 100, 1000) {
            @Override
            public void onFinish() {
                hideUI();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Safe to call before any timer exists, since it only cancels when one has been started.
     */
    private void cdtMainCancel() {
        hideUI();
        if (cdtMain != null) {
            cdtMain.cancel();
        }
    }
}
