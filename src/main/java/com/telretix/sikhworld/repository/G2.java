/*
 * One content page as an RBase subclass; nothing is decrypted here.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Angad Dev Ji: a short page. */
public class G2 extends RBase {
    public G2() {
        // The fixed ciphertext replaces RBase's empty default, and getText() hands it out
        // unchanged.
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7nCAAbg1lta0W5wgu1C7JeBSgglu2GFmLKdlrbRXGGFELGOcn6jzIUvkBpfVDfQ5p9xCcy9Hydh0+6bmGQrKSgNmYJeJxAT1fDug8fC6cQhlAPAD+Awr4GN/SBOMhM6ApVim6TQIiMrz9Kbo75AlVkWT9eVyAgxTT4RL3XXgplTX66ANKdg5/i0YD1BvBAgps27EHZLAUGRcrYxl0S/N7c0";
    }
}
