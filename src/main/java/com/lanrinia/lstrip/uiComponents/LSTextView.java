/*
 * A TextView that applies a regular-weight font from the app's assets in every constructor, so
 * code-built and XML-inflated views look alike; each instance builds its own Typeface from the
 * asset.
 */
package com.lanrinia.lstrip.uiComponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LSTextView extends AppCompatTextView {

    public LSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSTextView(Context context) {
        super(context);
        init();
    }

    public LSTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/trebuchet.ttf");
        setTypeface(tf);
    }

}
