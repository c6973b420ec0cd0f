// Stand-in for Facebook Audience Network's AdIconView: lays out as an empty frame.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
