/*
 * Supplies a page through RBase: the constructor assigns a fixed encrypted string to text, and
 * getText() returns it as is.
 */
package com.telretix.sikhworld.repository;

/** Five Kakkaars: a short page. */
public class S5 extends RBase {
    public S5() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouQqnpQ8UZSlrSVaN5RXUjroeCL+985HiMKgP5DxUHinsuffGFDIuxBu0ZxkPybAERYXhnaTfBzb+Q//Z3/jeOYSvoHqCEMQIV+84mRthd9AtbMnW/CTv/GPpgbwA94d5P158xGjSRXCpmRqDx55YoRbI6mMfpGnpGm0rl80mOXhV22vkPRxc2r/mBgAe9vtoj3E2uJwBho1p9YMI9VzImHg=";
    }
}
