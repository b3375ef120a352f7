/*
 * One page as an RBase: the constructor stores a fixed encrypted string that getText() returns.
 */
package com.telretix.sikhworld.repository;

/** Poem: a short page. */
public class S12 extends RBase {
    public S12() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoubX1lj9hXmEjfLujDfJ7oqgbA27MAJ7kQ5y7cxyN/oFK7UkjLSZ2GqGS6jJbpUFvWxBDgeZFR4ldncEG6eK2GaHpiDLYl3QQ8UjMqBp1kpffJJHpE1H3jtkE2qooNGcbCz2grWLj0bxJJ8mqBm6oZxKwGeYYs3FXCsp6lp0NGWa1";
    }
}
