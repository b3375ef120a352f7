/*
 * Holds one page as an RBase: constructing it sets text to a fixed encrypted string that getText()
 * returns.
 */
package com.telretix.sikhworld.repository;

/** Five Virtues: a short page. */
public class S7 extends RBase {
    public S7() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouQqnpQ8UZSlrSVaN5RXUjrr0Db2baSdPmFwkNOyVCNIhV3e5IjcsBrtn4GwN2A+OHRT+44hloqiS4Qe0nPlBT7Zeg/FakIvJGiLprfq2LuHCdTpN6Tdlkvc7mRFtoylPak0/dAzHE4kJZg3A545FDLb0DgzJhW91M/Y/iv8IoJ4rdVEzkWDb53m7wEFipHVaOA==";
    }
}
