// Stand-in for the page-curl library's page provider (CurlView.PageProvider, not served).
package curl;

import com.telretix.sikhworld.curl.CurlPage;

public interface PageProvider {
    int getPageCount();

    /** Fills page with the bitmaps for the page at index, drawn at width x height pixels. */
    void updatePage(CurlPage page, int width, int height, int index);
}
