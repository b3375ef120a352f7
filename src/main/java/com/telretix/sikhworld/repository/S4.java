/*
 * One content page as an RBase subclass: its no-argument constructor overwrites the empty default
 * text with a fixed encrypted string for getText().
 */
package com.telretix.sikhworld.repository;

/** Three Pillars of Sikhism: a short page. */
public class S4 extends RBase {
    public S4() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouespkRR1BUgPxEvFwPKy7CCFiEiLOrgBIxhZFTB0ks5XWyZlH2UBvO2vdM3nlZ2S1RENg0eNiUneiqtzGhoLz+taRa8Ld02p19GP/Jg/CNZZWjgvzMpTfkyibFEnQQJOppInvGvca65AAIa1T5ufokUBDx1nTz/R06gWo5wehmxZ7ITrYALvEq2rNovgfghqPAu4dRXD+QE3S4sUwuKoNTM3DZiYEqF6Gib7WlEUf8Lo";
    }
}
