// Stand-in for the ExpansionPanel library (not served by any registry here): only the members this app calls.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A header whose click opens or closes the first ExpansionLayout that follows it in its parent.
 */
public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) return;
            for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling instanceof ExpansionLayout) {
                    ((ExpansionLayout) sibling).toggle(true);
                    return;
                }
            }
        });
    }
}
