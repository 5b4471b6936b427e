// Stand-in for SpinKit (library not served): a plain spinner drawable, a stroked circle.
package com.github.ybq.android.spinkit.c;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class d extends ShapeDrawable {
    public d() {
        super(new OvalShape());
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(6f);
        getPaint().setAntiAlias(true);
        getPaint().setColor(Color.rgb(255, 64, 129));
        setIntrinsicWidth(48);
        setIntrinsicHeight(48);
    }
}
