package com.lanrinia.lstrip.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout manager of the admin bus and trip lists.
 */
public class RecyclerLayoutManager extends LinearLayoutManager {
    public RecyclerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
