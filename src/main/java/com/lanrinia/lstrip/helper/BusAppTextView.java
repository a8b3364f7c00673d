/*
 * Text view that uses the font asset font/trebuc.ttf as its typeface. Each of the three
 * constructors calls the parent constructor first and then init, so the font is applied whether
 * the view comes from XML inflation or from code.
 */
package com.lanrinia.lstrip.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BusAppTextView extends AppCompatTextView {
    public BusAppTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusAppTextView(Context context) {
        super(context);
        init();
    }

    public BusAppTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Reads the asset again for every instance rather than sharing one Typeface.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/trebuc.ttf");
        setTypeface(tf);
    }
}
