/*
 * A TextView that adds only the constructor used by layout inflation.
 */
package com.star.cyranix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MagicTextView extends TextView {

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
