/*
 * Lists the banis for one language in a ListView. onCreateView reads the language argument and
 * builds the labels once through a DelegatingListener. It binds the labels with a BaniListAdapter,
 * sets a ListClickDispatcher for item clicks, and for languages 1 and 2 starts a BackgroundTask on
 * a new thread. pathStyle is read both there and in onResume, so a preference change made
 * elsewhere is picked up on return. BaniOptionClickListener later reads banis, language and
 * pathStyle from this fragment.
 */
package ui.bani;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telretix.sikhworld.AppEventReceiver;
import com.telretix.sikhworld.ListClickDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.overlay.DelegatingListener;

import com.telretix.sikhworld.R;

import java.util.ArrayList;

import tasks.BackgroundTask;

/**
 * A fragment listing the banis of one language.
 */
public class BaniListFragment extends Fragment {

    public ListView listView;
    public View rootView;
    public BaniListAdapter adapter;
    /**
     * Null until the first onCreateView. It is kept afterwards, so a recreated view reuses the
     * same list instead of rebuilding it.
     */
    public ArrayList banis;
    public int language;
    public int pathStyle;
    public DelegatingListener dataProvider;
    /**
     * Built with code 18 and this fragment. onDestroy passes this object to unregisterReceiver.
     */
    public final AppEventReceiver actionListener;

    /**
     * language and pathStyle default to 1 until onCreateView and onResume() read the real values.
     */
    public BaniListFragment() {
        banis = null;
        language = 1;
        pathStyle = 1;
        dataProvider = null;
        actionListener = new AppEventReceiver(18, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        pathStyle = Integer.parseInt(prefs.getString("pref_list_path_style", "1"));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup,
                                   Bundle savedInstanceState) {
        // Defaults to 1 when the argument is absent. BaniOptionClickListener later uses it as a
        // 1-based index into LanguageEnum.
        language = getArguments().getInt("Language", 1);
        rootView = layoutinflater.inflate(R.layout.activity_custom_listview_woadvert, viewgroup, false);
        listView = (ListView) rootView.findViewById(R.id.custom_listview);

        if (dataProvider == null) {
            dataProvider = new DelegatingListener();
        }

        if (banis == null) {
            // Built only when banis is still null, so the labels survive a view recreation while
            // the fragment instance lives.
            banis = dataProvider.buildBaniLabels(language);
        }

        FragmentActivity activity = getActivity();
        BaniListAdapter listAdapter = new BaniListAdapter();
        // The adapter's fields are assigned directly, so all of them must be set before setAdapter
        // below.
        listAdapter.holder = null;
        listAdapter.activity = activity;
        listAdapter.banis = banis;
        listAdapter.language = language;
        // inflater is static, so every BaniListAdapter shares it and the last one assigned
        // wins.
        BaniListAdapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = listAdapter;
        listView.setAdapter(listAdapter);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        pathStyle = Integer.parseInt(prefs.getString("pref_list_path_style", "1"));

        listView.setOnItemClickListener(new ListClickDispatcher(16, this));

        // Background work starts only for languages 1 and 2. Each onCreateView for those languages
        // starts a new thread running a BackgroundTask bound to this fragment.
        if (language == 1 || language == 2) {
            BackgroundTask task =
                    new BackgroundTask(1, this);
            (new Thread(task)).start();
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception here is ignored so destruction still completes. Examples are getActivity
        // returning null or unregisterReceiver throwing IllegalArgumentException for a receiver
        // that is not registered.
        try {
            Context context = getActivity();
            context.unregisterReceiver(actionListener);
        } catch (Exception e) {
        }
    }
}
