// Stand-in for the ads SDK's banner view: no network, no real ads; a loaded banner shows a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request. */
    public void a(c.c.b.b.a.e request) {
        setText("Ad (placeholder)");
    }
}
