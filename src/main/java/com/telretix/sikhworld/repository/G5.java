/*
 * Supplies one page through RBase: constructing it stores a fixed encrypted string in text, which
 * getText() returns as stored.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Arjan Dev Ji: a short page. */
public class G5 extends RBase {
    public G5() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7mn5RtDavpEAv0cYsIUcM5+yMMx4JNgLhb76vON24bwNeajQKeA3NX57UlmCp2SwnaTfl7Mpm4fRg8JZbMJrDFUeqddAmgQt44/LLOwmQ7fK5ckhQlOzPg3CZlyWWD8KrypdOmpYNZZtNzQSEqwwhhYGAfgxZ68Tr1hpeXMhEZzDozde4+VtOWQtTqqpwP6QWQ=";
    }
}
