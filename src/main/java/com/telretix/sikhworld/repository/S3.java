/*
 * Gives an RBase reader one page: the constructor sets a fixed encrypted string as text, which
 * getText() returns.
 */
package com.telretix.sikhworld.repository;

/** Sikh Beliefs: a short page. */
public class S3 extends RBase {
    public S3() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoudyHcvOkkFHLw/jtRPt48lcpBATSIYTbBjGjE1XK82MB0X87KEBScUCwV0Nqg6Gy2oMNQfmeMi2c5tID34JGQWNUNeIwHmOoP7Si09qQ17XxCue10Jh0RkcxTeueDBez8iMUl8Ala7VpbfkL3MylhFd+6p+4db1B4CHmRjgThZAJf1sGcQXzhlcoi5m70ikJnw==";
    }
}
