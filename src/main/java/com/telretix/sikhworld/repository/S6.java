/*
 * One page as an RBase; the constructor stores a fixed encrypted string that getText() returns.
 */
package com.telretix.sikhworld.repository;

/** Five Evils: a short page. */
public class S6 extends RBase {
    public S6() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouQqnpQ8UZSlrSVaN5RXUjrpNEQe9gujBhCFh4WdOGywAV5jdeJxS+TCr2vrmHJ89eZyAFR1AAXk3RIXz5Mrzbc3TExElmg/P/tdc8A8Lvv/T2TF6EtB4K4H4uRIFy9lq2LmKlc2HO5ci4ShoAMc99SH43t0UJttdbdrXe5N7uBl/";
    }
}
