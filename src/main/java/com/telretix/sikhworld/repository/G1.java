/*
 * Supplies one page for an RBase reader: the constructor overwrites the inherited empty text with
 * a fixed encrypted string, which getText() returns as is.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Nanak Dev Ji: a short page. */
public class G1 extends RBase {
    public G1() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7kYWyRG92U+xF5VBLxvlkt3BPiCXvc8HnKvIofNVIAGDNttByAdVFr3zFNtVzDw2H+BnOyHxG+TDDiDDhFX0JAZBednoD7bqZewkmV+1soflBUTyIOIdBfUcd5bVkYVWKAz3Ga2GmL7LJFELFWq9n8JoTOgSBg1Re8v3newpZCZ2AgplZVgflzxDQFEhCcRkURC9ofcwOY+V+pNF/G3ia1qTXChTCr0qcq2UR3SND+WgA==";
    }
}
