/*
 * One page for an RBase reader; its constructor installs a fixed encrypted string as text, and
 * getText() returns that same string.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Hargobind Sahib Ji: a short page. */
public class G6 extends RBase {
    public G6() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7m9d6G5EUXb94Q+v31/pVFci77PZ7lCGEcL9DfoftKQFGJZLmV0JNLhONnAu3ukcxnQ5bqBf2IWGnUfR86/mw/FNfxjbw5MSWjx3bUr2kNpXsD3LRsOBFiS0fxZAiswo0isPeXPw5o+MNGXMNNhgsbG5av4SiMFOql1yCtSvomEAjQpAew2U5/+Bql3fNcgIM6fDlonpvmigVjZKOKUqIo5";
    }
}
