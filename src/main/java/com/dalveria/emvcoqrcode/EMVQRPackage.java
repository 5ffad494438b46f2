package com.dalveria.emvcoqrcode;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMVQRPackage implements ReactPackage {
    public List createJSModules() {
        return null;
    }

    @Override
    public List createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module, and with it a separate generator state.
        List modules = new ArrayList<>();
        modules.add(new EMVQRModule(reactContext));
        return modules;
    }

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
