/*
 * Drives startup as a chain of callbacks on this activity. The start request answers with JSON,
 * which triggers the cities lookup, and that lookup's CityApp answer sets the title and shows the
 * channel map. Any failure along the chain ends in the same retry toast. Menu item ids are
 * positions in MENU, and they map to screens.
 */
package it.citynews.citynews.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.Toast;
import it.citynews.citynews.R;
import it.citynews.citynews.core.controllers.AppStartCtrl;
import it.citynews.citynews.core.controllers.CitiesCtrl;
import it.citynews.citynews.core.models.CityApp;
import it.citynews.citynews.dataAdapters.NewContentAdapter;
import it.citynews.citynews.dataAdapters.NewDiscussionAdapter;
import it.citynews.citynews.dataAdapters.NewEventAdapter;
import it.citynews.citynews.dataAdapters.NewProductAdapter;
import it.citynews.citynews.ui.fragments.SignUpProfileFragment;
import it.citynews.citynews.ui.fragments.UserProfileFragment;
import it.citynews.citynews.ui.map.ChannelMapFragment;
import it.citynews.citynews.utils.CityNewsSession;
import it.citynews.network.CoreController;
import java.util.Locale;
import util.MessageUtil;

/** The launcher: the app start, then the city's channel map; the menu reaches every screen. */
public class MainActivity extends Activity implements CoreController.ParsedResponse {
    /**
     * Item ids are the indexes here, and ids 2 to 5 index the adapter array in
     * onOptionsItemSelected, so the two orders must stay aligned.
     */
    private static final int[] MENU = {R.string.menu_map, R.string.menu_profile, R.string.menu_news,
            R.string.menu_discussions, R.string.menu_events, R.string.menu_products};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session id comes from the preferences, and the locale is Locale's string form, such
        // as "it_IT".
        new AppStartCtrl(findViewById(android.R.id.content)).start(CityNewsSession.getInstance(this).getSessionId(),
                Locale.getDefault().toString(), this);
    }

    @Override
    public void onSuccess(Object response) {
        // Only a CityApp ends the chain; any other answer, such as the start JSON, starts the
        // cities lookup.
        if (response instanceof CityApp) {
            setTitle(((CityApp) response).name);
            show(new ChannelMapFragment());
        } else {
            new CitiesCtrl(findViewById(android.R.id.content)).getCityApp(this);
        }
    }

    @Override
    public void onError(String message) {
        // The start request and the cities request both end here with the same long toast.
        MessageUtil.showMessage(this, R.string.all_failed_try_again_msg, this, Toast.LENGTH_LONG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU.length; i++) {
            // Group NONE, id i and order i, so the items appear in MENU order.
            menu.add(Menu.NONE, i, i, MENU[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            show(new ChannelMapFragment());
        } else if (id == 1) {
            // Logged in means the session holds a user, which the start answer sets.
            show(CityNewsSession.getInstance(this).isLoggedIn() ? new UserProfileFragment() : new SignUpProfileFragment());
        } else {
            ListFragment list = new ListFragment();
            // E.g. menu_events has id 4, so index 2 picks NewEventAdapter; new adapters are built
            // on every selection.
            list.setListAdapter(new BaseAdapter[] {new NewContentAdapter(), new NewDiscussionAdapter(), new NewEventAdapter(),
                    new NewProductAdapter()}[id - 2]);
            show(list);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // commit() is asynchronous, so the fragment is attached after this returns.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
