/*
 * Callbacks through which SortingPresenter reports the loaded children, a saved order, or a
 * failure.
 */
package com.lanrinia.lstrip.mapSorting;

import java.util.ArrayList;

public interface SortingView {
    void studentRes(ArrayList<ChildDetailsModel> alStudents, int totalStudents);

    void sortingRes();

    void failed();
}
