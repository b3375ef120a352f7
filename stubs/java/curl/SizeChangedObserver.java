// Stand-in for the page-curl library's size observer (CurlView.SizeChangedObserver, not served).
package curl;

public interface SizeChangedObserver {
    void onSizeChanged(int width, int height);
}
