// Stand-in for the ExpansionPanel library (not served by any registry here): only the members this app calls.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that is collapsed (gone) until it is expanded. Expanding and collapsing are
 * immediate; the animated flag is accepted and not animated.
 */
public class ExpansionLayout extends FrameLayout {

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (this.expanded == expanded) return;
        this.expanded = expanded;
        for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(this, expanded);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {

        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }
}
