/*
 * A TextView that loads a bold font from the app's assets and applies it; each of the three
 * constructors calls init after super, so the font is set whether the view is built in code or
 * inflated from XML.
 */
package com.lanrinia.lstrip.uiComponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LSBoldTextView extends AppCompatTextView {

    public LSBoldTextView(Context context) {
        super(context);
        init();
    }

    public LSBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/trebuchet_bold.ttf");
        setTypeface(tf);
    }

}
