// Stand-in for Google's native ad templates NativeTemplateStyle (not served): default style only.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
