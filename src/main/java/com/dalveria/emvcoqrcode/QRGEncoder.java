package com.dalveria.emvcoqrcode;

/**
 * Declares no fields or methods, only the implicit default constructor.
 */
public class QRGEncoder {
}
