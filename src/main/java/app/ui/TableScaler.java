/*
 * Has only a constructor taking a context, a point, a width and a height, and holds no fields.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;

/**
 * DashBoard builds one in onCreate from the context, a point and the game area's width and
 * height, and uses nothing more of it.
 */
public class TableScaler {
    public TableScaler(Context context, Point point, int width, int height) {
    }
}
