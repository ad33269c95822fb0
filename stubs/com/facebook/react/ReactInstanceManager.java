// Stand-in for React Native (com.facebook.react.ReactInstanceManager), compile-level: keeps the packages; no JS
// instance is ever created.
package com.facebook.react;

import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> packages;

    public ReactInstanceManager(List<ReactPackage> packages) {
        this.packages = packages;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }
}
