package com.telretix.sikhworld.repository;

/** Sikh Rehet Maryada in Gurmukhi: a short page. */
public class S11 extends RBase {
    public S11() {
        text = "3XnrobI9CsdseAwsrKTCP4wtOp48onPw7f/EYRUhtc9isAZPSgJJvnuS9FKvLWtWnCmuB9afQrszBsm4YXvoudyHcvOkkFHLw/jtRPt48leaKGvkvCP4530DXH1a4PSNLs/AK91tEVWaZUI7czTG+WveP0wzjrQ8OqQxaXcczm7skjA95UaBTkbt84n7BN2AZywQD81qj6zWeIKPvK+DPPsMDvVzMYR8hV2lBzDHP9g=";
    }
}
