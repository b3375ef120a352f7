/*
 * Holds one page as an RBase: the constructor swaps the empty default text for a fixed encrypted
 * string that getText() returns unchanged.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Gobind Singh Ji: a short page. */
public class G10 extends RBase {
    public G10() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7kIeKGUUD4ICq+y7QnhSHEZPiilwCoxMv79jMcPwM68Ed/Z9m3KMg9Vv7juglVw79YFBiWjQqiW+8YjsdsfIYO5uQg7Bk6e8m/pwakjTjXutEUWh32JlksIsTA91EFTHBh3volDDcHEXpHxvRTQ1+MWz4cSosMIDsarmw87U0yJMKXSQ68iVvfvUN+DuASSvww=";
    }
}
