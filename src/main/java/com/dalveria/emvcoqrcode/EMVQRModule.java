/*
 * Exposes EMV QR code building and parsing to React Native JavaScript under the module name EMVQR.
 * Building is stateful: JavaScript first calls the setTag methods, each of which forwards its
 * value to one shared generator object kept for the life of the module. It then calls
 * EMVQRGenerate to produce the code from whatever has been set so far. Parsing keeps no state and
 * builds a new reader per call. Generate and read report their outcome through a pair of
 * callbacks, since the bridge methods here return void.
 */
package com.dalveria.emvcoqrcode;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;

public class EMVQRModule extends ReactContextBaseJavaModule {
    /**
     * Every setter and EMVQRGenerate act on this one generator, and nothing in this class resets
     * it. Values set by earlier calls therefore stay in effect for later generations unless the
     * generator clears them itself.
     */
    private EMVCoQRGenerator generator = new EMVCoQRGenerator();

    /**
     * The context is handed to the base class; this module keeps no other reference to it.
     */
    public EMVQRModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through this name, so changing it breaks every caller on
        // the JavaScript side.
        return "EMVQR";
    }

    /**
     * Passes the generator's output to the result callback. Any exception thrown while generating
     * is caught and only its message is sent to the error callback, so the stack trace is lost and
     * the message may be null. Because the call sits inside the try, an exception thrown by
     * result.invoke itself would also reach the error callback.
     */
    @ReactMethod
    public void EMVQRGenerate(Callback error, Callback result) {
        try {
            result.invoke(generator.GenerateEMVCoQRCode());
        } catch(Exception e) {
            error.invoke(e.getMessage());
        }
    }

    /**
     * Parses qrText with a fresh reader, so nothing carries over between reads or mixes with
     * generator state. On success the map of parsed tags is sent as its toString text rather than
     * a structured object, so JavaScript gets one string it must parse itself. On any exception
     * only the message goes to the error callback.
     */
    @ReactMethod
    public void EMVQRRead(String qrText, Callback error, Callback success) {
        EMVCoQRReader reader = new EMVCoQRReader();
        try {
            Map<String, String> tags = reader.ReadEMVQRCode(qrText);
            success.invoke(tags.toString());
        } catch(Exception e) {
            error.invoke(e.getMessage());
        }
    }

    /**
     * Each single-argument setter is a direct pass-through: the string from JavaScript goes
     * unchanged to the generator setter of the same name. No validation happens here, so length or
     * format rules are whatever the generator enforces.
     */
    @ReactMethod
    public void setTag00(String input) {
        generator.setTag00(input);
    }

    @ReactMethod
    public void setTag01(String input) {
        generator.setTag01(input);
    }
    
    @ReactMethod
    public void setTag02(String input) {
        generator.setTag02(input);
    }
    
    @ReactMethod
    public void setTag04(String input) {
        generator.setTag04(input);
    }
    
    @ReactMethod
    public void setTag06(String input) {
        generator.setTag06(input);
    }

    
    @ReactMethod
    public void setTag09(String input) {
        generator.setTag09(input);
    }

    
    @ReactMethod
    public void setTag13(String input) {
        generator.setTag13(input);
    }

    
    @ReactMethod
    public void setTag15(String input) {
        generator.setTag15(input);
    }

    
    @ReactMethod
    public void setTag17(String input) {
        generator.setTag17(input);
    }

    
    @ReactMethod
    public void setTag18(String input) {
        generator.setTag18(input);
    }

    
    @ReactMethod
    public void setTag19(String input) {
        generator.setTag19(input);
    }

    
    @ReactMethod
    public void setTag20(String input) {
        generator.setTag20(input);
    }

    
    @ReactMethod
    public void setTag21(String input) {
        generator.setTag21(input);
    }

    
    @ReactMethod
    public void setTag22(String input) {
        generator.setTag22(input);
    }

    
    @ReactMethod
    public void setTag23(String input) {
        generator.setTag23(input);
    }

    
    @ReactMethod
    public void setTag24(String input) {
        generator.setTag24(input);
    }

    
    @ReactMethod
    public void setTag25(String input) {
        generator.setTag25(input);
    }

    
    /**
     * Takes no input and only calls the generator's setTag26. The same no-argument shape appears
     * for 29, 30, 50, 62 and 80, each followed by a run of numbered sub-setters, such as
     * setTag26_00 to setTag26_05 here.
     */
    @ReactMethod
    public void setTag26() {
        generator.setTag26();
    }
    
    
    /**
     * Sub-setters of a group forward to the matching generator method. No order between a group's
     * no-argument call and its sub-setters is enforced here, so any required sequence depends on
     * the generator.
     */
    @ReactMethod
    public void setTag26_00(String input) {
        generator.setTag26_00(input);
    }

    @ReactMethod
    public void setTag26_01(String input) {
        generator.setTag26_01(input);
    }

    @ReactMethod
    public void setTag26_02(String input) {
        generator.setTag26_02(input);
    }

    @ReactMethod
    public void setTag26_03(String input) {
        generator.setTag26_03(input);
    }

    @ReactMethod
    public void setTag26_04(String input) {
        generator.setTag26_04(input);
    }

    @ReactMethod
    public void setTag26_05(String input) {
        generator.setTag26_05(input);
    }

    
    @ReactMethod
    public void setTag27(String input) {
        generator.setTag27(input);
    }

    
    @ReactMethod
    public void setTag28(String input) {
        generator.setTag28(input);
    }

    
    @ReactMethod
    public void setTag29() {
        generator.setTag29();
    }

    
    /**
     * This group and group 30 each run from 00 to 16, seventeen sub-setters apiece.
     */
    @ReactMethod
    public void setTag29_00(String input) {
        generator.setTag29_00(input);
    }

    @ReactMethod
    public void setTag29_01(String input) {
        generator.setTag29_01(input);
    }

    @ReactMethod
    public void setTag29_02(String input) {
        generator.setTag29_02(input);
    }

    @ReactMethod
    public void setTag29_03(String input) {
        generator.setTag29_03(input);
    }

    @ReactMethod
    public void setTag29_04(String input) {
        generator.setTag29_04(input);
    }

    @ReactMethod
    public void setTag29_05(String input) {
        generator.setTag29_05(input);
    }

    @ReactMethod
    public void setTag29_06(String input) {
        generator.setTag29_06(input);
    }

    @ReactMethod
    public void setTag29_07(String input) {
        generator.setTag29_07(input);
    }

    @ReactMethod
    public void setTag29_08(String input) {
        generator.setTag29_08(input);
    }

    @ReactMethod
    public void setTag29_09(String input) {
        generator.setTag29_09(input);
    }

    @ReactMethod
    public void setTag29_10(String input) {
        generator.setTag29_10(input);
    }

    @ReactMethod
    public void setTag29_11(String input) {
        generator.setTag29_11(input);
    }

    @ReactMethod
    public void setTag29_12(String input) {
        generator.setTag29_12(input);
    }

    @ReactMethod
    public void setTag29_13(String input) {
        generator.setTag29_13(input);
    }

    @ReactMethod
    public void setTag29_14(String input) {
        generator.setTag29_14(input);
    }

    @ReactMethod
    public void setTag29_15(String input) {
        generator.setTag29_15(input);
    }

    @ReactMethod
    public void setTag29_16(String input) {
        generator.setTag29_16(input);
    }

    
    @ReactMethod
    public void setTag30() {
        generator.setTag30();
    }

    
    @ReactMethod
    public void setTag30_00(String input) {
        generator.setTag30_00(input);
    }

    @ReactMethod
    public void setTag30_01(String input) {
        generator.setTag30_01(input);
    }

    @ReactMethod
    public void setTag30_02(String input) {
        generator.setTag30_02(input);
    }

    @ReactMethod
    public void setTag30_03(String input) {
        generator.setTag30_03(input);
    }

    @ReactMethod
    public void setTag30_04(String input) {
        generator.setTag30_04(input);
    }

    @ReactMethod
    public void setTag30_05(String input) {
        generator.setTag30_05(input);
    }

    @ReactMethod
    public void setTag30_06(String input) {
        generator.setTag30_06(input);
    }

    @ReactMethod
    public void setTag30_07(String input) {
        generator.setTag30_07(input);
    }

    @ReactMethod
    public void setTag30_08(String input) {
        generator.setTag30_08(input);
    }

    @ReactMethod
    public void setTag30_09(String input) {
        generator.setTag30_09(input);
    }

    @ReactMethod
    public void setTag30_10(String input) {
        generator.setTag30_10(input);
    }

    @ReactMethod
    public void setTag30_11(String input) {
        generator.setTag30_11(input);
    }

    @ReactMethod
    public void setTag30_12(String input) {
        generator.setTag30_12(input);
    }

    @ReactMethod
    public void setTag30_13(String input) {
        generator.setTag30_13(input);
    }

    @ReactMethod
    public void setTag30_14(String input) {
        generator.setTag30_14(input);
    }

    @ReactMethod
    public void setTag30_15(String input) {
        generator.setTag30_15(input);
    }

    @ReactMethod
    public void setTag30_16(String input) {
        generator.setTag30_16(input);
    }

    
    /**
     * Group 50 has three sub-setters, numbered 00 to 02.
     */
    @ReactMethod
    public void setTag50() {
        generator.setTag50();
    }

    @ReactMethod
    public void setTag50_00(String input) {
        generator.setTag50_00(input);
    }

    @ReactMethod
    public void setTag50_01(String input) {
        generator.setTag50_01(input);
    }

    @ReactMethod
    public void setTag50_02(String input) {
        generator.setTag50_02(input);
    }

    
    @ReactMethod
    public void setTag52(String input) {
        generator.setTag52(input);
    }

    
    /**
     * Unlike the other setters, this one does not pass its input straight through. The value is
     * first converted by the generator's GetNumericCCY, and the converted result is what setTag53
     * receives. Whatever GetNumericCCY returns for input it does not recognise is stored as is,
     * since no check happens here.
     */
    @ReactMethod
    public void setTag53(String input) {
        generator.setTag53(generator.GetNumericCCY(input));
    }

    
    @ReactMethod
    public void setTag54(String input) {
        generator.setTag54(input);
    }

    
    @ReactMethod
    public void setTag55(String input) {
        generator.setTag55(input);
    }

    
    @ReactMethod
    public void setTag56(String input) {
        generator.setTag56(input);
    }

    
    @ReactMethod
    public void setTag57(String input) {
        generator.setTag57(input);
    }

    
    @ReactMethod
    public void setTag58(String input) {
        generator.setTag58(input);
    }

    
    @ReactMethod
    public void setTag59(String input) {
        generator.setTag59(input);
    }

    
    @ReactMethod
    public void setTag60(String input) {
        generator.setTag60(input);
    }

    
    @ReactMethod
    public void setTag61(String input) {
        generator.setTag61(input);
    }

    
    @ReactMethod
    public void setTag62() {
        generator.setTag62();
    }

    /**
     * Numbering in this group starts at 01; there is no setTag62_00 bridge method.
     */
    @ReactMethod
    public void setTag62_01(String input) {
        generator.setTag62_01(input);
    }

    @ReactMethod
    public void setTag62_02(String input) {
        generator.setTag62_02(input);
    }

    @ReactMethod
    public void setTag62_03(String input) {
        generator.setTag62_03(input);
    }

    @ReactMethod
    public void setTag62_04(String input) {
        generator.setTag62_04(input);
    }

    @ReactMethod
    public void setTag62_05(String input) {
        generator.setTag62_05(input);
    }

    @ReactMethod
    public void setTag62_06(String input) {
        generator.setTag62_06(input);
    }

    @ReactMethod
    public void setTag62_07(String input) {
        generator.setTag62_07(input);
    }

    @ReactMethod
    public void setTag62_08(String input) {
        generator.setTag62_08(input);
    }

    @ReactMethod
    public void setTag62_09(String input) {
        generator.setTag62_09(input);
    }

    @ReactMethod
    public void setTag62_10(String input) {
        generator.setTag62_10(input);
    }

    @ReactMethod
    public void setTag62_11(String input) {
        generator.setTag62_11(input);
    }

    @ReactMethod
    public void setTag62_12(String input) {
        generator.setTag62_12(input);
    }

    @ReactMethod
    public void setTag62_13(String input) {
        generator.setTag62_13(input);
    }

    @ReactMethod
    public void setTag62_14(String input) {
        generator.setTag62_14(input);
    }

    @ReactMethod
    public void setTag62_15(String input) {
        generator.setTag62_15(input);
    }

    
    @ReactMethod
    public void setTag64(String input) {
        generator.setTag64(input);
    }

    
    @ReactMethod
    public void setTag80() {
        generator.setTag80();
    }

    @ReactMethod
    public void setTag80_00(String input) {
        generator.setTag80_00(input);
    }

    /**
     * JavaScript must call this as setTa80_01, the name as declared, even though it forwards to
     * the generator's setTag80_01.
     */
    @ReactMethod
    public void setTa80_01(String input) {
        generator.setTag80_01(input);
    }

    @ReactMethod
    public void setTag80_02(String input) {
        generator.setTag80_02(input);
    }
}
