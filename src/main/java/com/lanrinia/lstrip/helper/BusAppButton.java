/*
 * Button that uses the font asset font/trebuc.ttf as its typeface. Each of the three constructors
 * calls the parent constructor and then init, so the font is set whether the view is inflated from
 * XML or built in code.
 */
package com.lanrinia.lstrip.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class BusAppButton extends AppCompatButton {
    public BusAppButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusAppButton(Context context) {
        super(context);
        init();
    }

    public BusAppButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/trebuc.ttf");
        setTypeface(tf);
    }
}
