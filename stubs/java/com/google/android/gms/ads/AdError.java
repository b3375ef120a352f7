// Stand-in for Google Mobile Ads AdError (the SDK is not served): the type a failed show reports.
package com.google.android.gms.ads;

public class AdError {
}
