// Stands in for com.uranus.core.hotfix.FixConfigBean, the patch push payload {"force": bool} of the maker's hot-fix wrapper.
package com.uranus.core.hotfix;

public class FixConfigBean {

    private boolean force;

    public boolean isForce() {
        return force;
    }
}
