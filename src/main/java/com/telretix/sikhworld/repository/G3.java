/*
 * Gives an RBase reader one page: the constructor sets text to a fixed encrypted string, and
 * getText() returns it without change.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Amar Das Ji: a short page. */
public class G3 extends RBase {
    public G3() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7kYlAwMEog3crzB7y8uFODoUm1SSgotZSOlHAFDZJdmqPB4uKQVrChY5rdj9y5wRXkwfNjtc/skciLsl5q5nGUb5LAYnsjlO0tGkuMJM+M0wxSqeYBe1/Vzv1hyOIASW93dy1Civ/MczaAlSYZrgV8fIaxn7OmQD+QJMtYg7uYpdE4qDul3Boq/MdowZpe+Gdw=";
    }
}
