/*
 * Looks up the first SGGSTRANS row whose page id equals the given page number. If such a row
 * exists, it marks the activity's page as loaded, renders the decrypted text and closes the
 * progress dialog if one is showing. If no row matches, it returns without touching the activity.
 */
package tasks;

import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.MyApplication;
import com.telretix.sikhworld.SggsRecord;
import com.telretix.sikhworld.sggs.SggsWebActivity;
import com.telretix.sikhworld.sggstransDao;
import com.telretix.sikhworld.sggstransDao$Properties;

import java.util.List;

/**
 * Shows an Ang from the offline copy (the downloaded SGGSTRANS rows) when it is stored; sets
 * pageLoaded so SggsWebActivity skips the server.
 */
public final class OfflineAngRunnable implements Runnable {
    public final SggsWebActivity activity;
    public final String page;
    public final int kind;
    public final boolean flag;

    public OfflineAngRunnable(SggsWebActivity activity, String page, int kind, boolean flag) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        sggstransDao dao = (sggstransDao) MyApplication.getStore().target;
        List<SggsRecord> rows = dao.queryBuilder()
                .where(sggstransDao$Properties.Pageid.eq(Integer.parseInt(page))).limit(1).list();
        if (rows.isEmpty()) {
            return;
        }
        activity.pageLoaded = true;
        SggsWebActivity.renderPage(activity, DataUtils.decryptString(rows.get(0).text));
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
