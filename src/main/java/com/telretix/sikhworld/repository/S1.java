/*
 * Supplies one page as an RBase subclass: the constructor replaces the inherited empty text with a
 * fixed encrypted string, and getText() returns it unchanged for the caller to decrypt.
 */
package com.telretix.sikhworld.repository;

/** About Sikhism: a short page. */
public class S1 extends RBase {
    public S1() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouWPahmz1kKFvf4/FfZtAND5geUirSHHA2QpMqg/0Fj/WNlAy9RMUtrHvCqUBf9yMQKKQh7W40f4v4momvlorJ3TsDMTx4cMPkyfBa8x0jlBb/ODFOoweiv6SxkgdWVrXdwfbjWsHf+nuGr1ioe1Sa7oe4k7A/VG9u3r8ElKcaGu1xkyjR/og/KEjNDbYF4Q/KsNaW6L6bvJIZqBNnbIz6Ey78B2Q6bCgRV/Xvtcus0K+655UnOMNvm6rmVtfiFR5BzWR4rCuM7w6zYwH4nrxfrGBtQCnGpwqeVKSZbYJ3SY97tq+EURKAO2hlBdp9UBdOAgsu+NsX7f7Dcr2JoKHe8QrzgBN4+eHuxw1kxpJPJDG";
    }
}
