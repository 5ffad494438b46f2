package com.dalveria.emvcoqrcode.example;

import android.content.Context;
import android.content.ContextWrapper;

import com.dalveria.emvcoqrcode.EMVQRModule;
import com.dalveria.emvcoqrcode.EMVQRPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Does the React Native host's part, and no more, for the EMV QR bridge: it takes the module from
 * EMVQRPackage, sets tags through it as JavaScript would, and prints what the callbacks receive.
 */
public class BridgeExample {
    public static void main(String[] args) {
        // ReactApplicationContext asks its context for the application context. A React Native host
        // passes its Application; outside Android, a context that is its own application stands in.
        Context application = new ContextWrapper(null) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        EMVQRModule module = (EMVQRModule) new EMVQRPackage()
                .createNativeModules(new ReactApplicationContext(application)).get(0);
        Callback error = values -> System.out.println("error callback: " + values[0]);

        module.setTag00("01");
        module.setTag01("12");
        module.setTag29_00("amkbkhppxxx@amkb");
        module.setTag29_02("KH0001234567890");
        module.setTag29();
        module.setTag52("5999");
        module.setTag53("USD");
        module.setTag54("12.50");
        module.setTag58("KH");
        module.setTag59("SOKHA_SHOP");
        module.setTag60("PHNOM_PENH");

        String[] payload = new String[1];
        module.EMVQRGenerate(error, values -> {
            payload[0] = (String) values[0];
            System.out.println(module.getName() + ".EMVQRGenerate: " + payload[0]);
        });
        module.EMVQRRead(payload[0], error,
                values -> System.out.println(module.getName() + ".EMVQRRead: " + values[0]));
        String tampered = payload[0].replace("12.50", "99.50");
        System.out.println("EMVQRRead of a tampered payload:");
        module.EMVQRRead(tampered, error, values -> System.out.println("read: " + values[0]));
    }
}
