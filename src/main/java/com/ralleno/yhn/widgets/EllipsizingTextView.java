/*
 * Only the constructor used when inflating from XML is given, and it turns on end truncation
 * before any text is set.
 */
package com.ralleno.yhn.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that ends text past its max lines with an ellipsis. */
public class EllipsizingTextView extends TextView {
	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
