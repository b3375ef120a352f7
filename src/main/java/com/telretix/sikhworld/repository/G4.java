/*
 * A content page as an RBase subclass, built with no arguments.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Ram Das Ji: a short page. */
public class G4 extends RBase {
    public G4() {
        // Because this is set in the constructor, a fresh instance's getText() already returns
        // this string rather than RBase's empty default.
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7mdag+6d39Ds1RMm7JpqenSc7CEotd3S/bYqyt/SeChNjUvy/i2bRfhcKI/aB0/ucQHaUO+/cHHiZpdg68gRi6FWvh/S1Kcr3DE/OQIlIHf+4cHhBJCTl3UjLkbFcEOxwL26kNwZ0uk3xiv8yL8iYL3Oo8cbEeNOf6zPIMRHpRsiGFBXg/aQrlDgSrgV+WQIF4=";
    }
}
