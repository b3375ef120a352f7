/*
 * Provides a single page through RBase: the constructor assigns a fixed encrypted string to text
 * for getText() to return.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Teg Bahadur Ji: a short page. */
public class G9 extends RBase {
    public G9() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7lqtKsxT+pDqTJIoZ/NkxeLEsOO6pA+j94vPCi+cFKCaI+DCZQ9inf0mk7iWdLz3pTvxx1aumQDOxAgfkHdwU7WxtyKQTsEn6ORW7HhURSR0h+sTZ3LttuxIidAAfCUjZt65asOHeIoAs/YVbdsIq4QuhN30XhcAl8/N+H0Zxw+9Gavtmu8DJ9di/iiHgK0d6I=";
    }
}
