// Stand-in for UMP FormError (the SDK is not served); the stand-in never reports one.
package com.google.android.ump;

public class FormError {
}
