/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalveria.emvcoqrcode;

public class QRGEncoder {
}
