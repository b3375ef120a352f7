/*
 * Holds one page as an RBase; the constructor sets text to a fixed encrypted string that getText()
 * returns.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Harrai Ji: a short page. */
public class G7 extends RBase {
    public G7() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7lwiWpbg5fjJSANvgrQei1JKL8aTzoDUYkQjP/go8gfjX6NDmuE8OTd3SheFV93MLfEmQsasVTn72nLmE/H2fOsa7SDSnRKbmn8ZdHVAlVSLHu/76Q9yA4OWTWv/3QeqWq99ZrPVPifttWNbwFmeOqnCrUdlEd40dqOBWhvbnsnsA==";
    }
}
