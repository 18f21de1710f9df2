// Stand-in for Pandora's banner view: a blank view, since its server is not reachable here.
package com.pandora.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ad extends FrameLayout {
    public ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
