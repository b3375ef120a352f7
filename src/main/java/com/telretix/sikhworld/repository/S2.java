/*
 * Holds one page as an RBase subclass; constructing it puts a fixed encrypted string in text,
 * which getText() returns unchanged.
 */
package com.telretix.sikhworld.repository;

/** Amrit: a short page. */
public class S2 extends RBase {
    public S2() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvouTLdVAqMqODnsTwM0xfooC5muUObaLyK6heigmmwr1coQLVjHyBNiXfum259RY2ObcHKFidVcL0UIYfzWJkCK0aubQWC1jxGxWOAfUjGm6fwOCD5jZgcVF/GR0tqHZ+Gjxu9S9JTrEo5983sj6WkWC9GLxsPd/JqTUhQAo0y7RczadreoA8zF6kFEuQrw1ZieC7QYV4YZFrjQ/Ifx831zNtrqM8s1mUsiU3mfnwupXYy41tS7OXPmxQLr2hZ4bDyzA==";
    }
}
