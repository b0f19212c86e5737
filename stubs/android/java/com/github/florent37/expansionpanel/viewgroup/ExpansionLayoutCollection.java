// Stand-in for the ExpansionPanel library (not served by any registry here): only the members this app calls.
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of ExpansionLayouts; with openOnlyOne, expanding one collapses the others.
 */
public class ExpansionLayoutCollection {

    private final List<ExpansionLayout> expansions = new ArrayList<>();
    private boolean openOnlyOne;

    private final ExpansionLayout.Listener listener = (expansionLayout, expanded) -> {
        if (!expanded || !openOnlyOne) return;
        for (ExpansionLayout other : new ArrayList<>(expansions)) {
            if (other != expansionLayout) other.collapse(true);
        }
    };

    public ExpansionLayoutCollection add(ExpansionLayout expansionLayout) {
        expansions.add(expansionLayout);
        expansionLayout.addListener(listener);
        return this;
    }

    public ExpansionLayoutCollection remove(ExpansionLayout expansionLayout) {
        if (expansions.remove(expansionLayout)) expansionLayout.removeListener(listener);
        return this;
    }

    public boolean getOpenOnlyOne() {
        return openOnlyOne;
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}
