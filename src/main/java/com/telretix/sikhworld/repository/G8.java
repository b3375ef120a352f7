/*
 * Content page as an RBase subclass: a no-argument constructor stores a fixed encrypted string,
 * which getText() returns unchanged.
 */
package com.telretix.sikhworld.repository;

/** Sri Guru Harkrishan Sahib Ji: a short page. */
public class G8 extends RBase {
    public G8() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoufIaHxUMDxD1E4mkrUqUJ7lloWpiG9+aOZZ8+EWyCP9X2Dr8p8jc/+SrQ4Z65s4pNXGtYV3H76P+etoPFcw/aIfh6X8BVHtI/7zvso0Xq+dX2d53xQU1H/gtUBaW2WZtA4Dn0NVF5fPB4KyakFvnB76gWj9RCI8Pzx5dmkwuE4EWInU6m5LB49DtWPUpKvpqfm3KNlxQpIhNG/1iPwb20J8=";
    }
}
