/*
 * Runs the app's flows under Robolectric against a local portal server, whose URL replaces the
 * base URL. Each network call runs on its own thread and answers on the main looper, so the tests
 * poll with await, which runs that looper's tasks. The tests cover map previews, the channel map,
 * the start call, channel lists, the city lookup and the full launch.
 */
package it.citynews.citynews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import app.maps.MapReadyDispatcher;
import app.startup.*;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;
import com.google.firebase.messaging.FirebaseMessaging;
import it.citynews.citynews.core.controllers.*;
import it.citynews.citynews.core.models.*;
import it.citynews.citynews.core.rest.APICtrl;
import it.citynews.citynews.dataAdapters.*;
import it.citynews.citynews.dataModels.User;
import it.citynews.citynews.ui.MainActivity;
import it.citynews.citynews.ui.fragments.*;
import it.citynews.citynews.ui.map.ChannelMapFragment;
import it.citynews.citynews.utils.CityNewsSession;
import it.citynews.network.CoreController;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import portal.PortalServer;

/** The app's jobs, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static PortalServer portal;
    /**
     * A plain host activity, new for each test; the tests inspect its fragment manager and the
     * intents it starts.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * The user's position in these tests; previews, geo intents and the my-location button all end
     * up here.
     */
    private final LatLng pin = new LatLng(44.0678, 12.5695);
    /**
     * Filled by getMapAsync callbacks and reset by assertPreview, so each wait sees a new map.
     */
    private GoogleMap map;

    @BeforeClass
    public static void startPortal() throws Exception {
        // One server for the whole test JVM; the property makes APICtrl.url point at it.
        if (portal == null) portal = new PortalServer();
        System.setProperty("portal.baseUrl", portal.baseUrl);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, each running the tasks posted to the main
        // looper.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    private static final class Answer implements CoreController.ParsedResponse {
        Object response;
        String error;
        public void onSuccess(Object response) { this.response = response; }
        public void onError(String message) { error = message; }
        /**
         * Done on either answer; an error leaves response null.
         */
        boolean done() { return response != null || error != null; }
    }

    private static String titles(GoogleMap map) {
        StringJoiner titles = new StringJoiner(", ");
        // Titles come in the order of map.markers.
        for (Marker marker : map.markers) titles.add(marker.getTitle());
        return titles.toString();
    }

    private static Fragment content(Activity activity) {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow attaches the fragment before returning, unlike the commit in MainActivity.
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The pin's static preview; a marker tap and a map tap open it in the maps app. */
    private void assertPreview() throws Exception {
        // Exactly one marker, the pin.
        await(() -> map != null && map.markers.size() == 1);
        assertEquals(pin, map.markers.get(0).getPosition());
        assertEquals(R.drawable.pin, map.markers.get(0).icon.resourceId);
        // Centred on the pin at zoom 14.
        assertEquals(pin + " 14.0", map.getCameraPosition().target + " " + map.getCameraPosition().zoom);
        UiSettings ui = map.getUiSettings();
        // Every gesture and control is off, so the preview is static.
        assertFalse(ui.gestures || ui.myLocationButton || ui.mapToolbar || ui.zoomControls || ui.compass);
        assertTrue(map.onMarkerClickListener.onMarkerClick(map.markers.get(0)));
        // A tap far from the pin still opens the pin.
        map.onMapClickListener.onMapClick(new LatLng(1, 2));
        // Two intents, one per tap, both for geo:44.0678,12.5695.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " geo:44.0678,12.5695", intent.getAction() + " " + intent.getDataString());
        }
        // Cleared so that the next preview's wait needs a new map.
        map = null;
    }

    @Test
    public void newItemRowsAndProfilesShowThePin() throws Exception {
        ListView list = new ListView(activity);
        // Each adapter builds a fresh row; the extra getMapAsync callback only captures the map.
        for (BaseAdapter adapter : new BaseAdapter[] {new NewContentAdapter(), new NewDiscussionAdapter(), new NewEventAdapter(), new NewProductAdapter()}) {
            ((MapView) adapter.getView(0, null, list)).getMapAsync(m -> map = m);
            assertPreview();
        }
        for (MapFragment fragment : new MapFragment[] {new SignUpProfileFragment(), new UserProfileFragment()}) {
            show(fragment).getMapAsync(m -> map = m);
            assertPreview();
        }
        // A null map shows the gps_dialog_alert string as a toast.
        new MapReadyDispatcher(new NewContentAdapter.ContentMapHolder(list), 0).onMapReady(null);
        assertEquals(activity.getString(R.string.gps_dialog_alert), ShadowToast.getTextOfLatestToast());
    }

    private ChannelMapFragment channelMap(String user) throws Exception {
        // The session user set here decides userLatLng, as the channel map test shows.
        CityNewsSession.getInstance(activity).setUser(user == null ? null : new User(new JSONObject(user)));
        ChannelMapFragment fragment = show(new ChannelMapFragment());
        // Waits until the ready map is stored on the fragment.
        await(() -> fragment.googleMap != null);
        return fragment;
    }

    @Test
    public void theChannelsNearTheDeviceBecomeMarkersWithTheirSections() throws Exception {
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(44.0760);
        device.setLongitude(12.5790);
        // The device is away from the pin, yet userLatLng follows the user's gps.
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        ChannelMapFragment fragment = channelMap("{gps: {latitude: '44.0678', longitude: '12.5695'}}");
        GoogleMap map = fragment.googleMap;
        assertEquals(pin, fragment.userLatLng);
        // 8 dp on each side, computed as DisplayUtil does it.
        int padding = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        assertArrayEquals(new int[] {padding, padding, padding, padding}, map.padding);
        // The camera idle loads three channels as markers.
        await(() -> map.markers.size() == 3);
        assertEquals("Marina, Centre, Hills", titles(map));
        Marker centre = map.markers.get(1);
        // The tap is consumed; the info window waits for the sections.
        assertTrue(map.onMarkerClickListener.onMarkerClick(centre));
        await(centre::isInfoWindowShown);
        assertEquals("News, Events, Sport", centre.getSnippet());
        // The button press is consumed and recentres the camera on the pin.
        assertTrue(map.onMyLocationButtonClickListener.onMyLocationButtonClick());
        assertEquals(pin, map.getCameraPosition().target);

        ChannelMapFragment loggedOut = channelMap(null);
        // Without a user there is no position, so the button press is left to the map.
        assertFalse(loggedOut.userLatLng != null || loggedOut.googleMap.onMyLocationButtonClickListener.onMyLocationButtonClick());
        // A user without gps has no position either.
        assertNull(channelMap("{name: 'Ada'}").userLatLng);
    }

    @Test
    public void theStartCallSendsTheTokenAndStoresTheUserOrShowsTheRetryMessage() throws Exception {
        Answer start = new Answer(), rejected = new Answer();
        // Starts with a session the server knows.
        new AppStartCtrl(new View(activity)).start("known-session", "it_IT", start);
        String[] token = new String[1];
        // The same token the start call sent as gcm_id.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t -> token[0] = t);
        await(() -> start.done() && token[0] != null);
        // The server recorded every query parameter for that session.
        assertEquals(Map.of("gcm_id", token[0], "session_id", "known-session", "version", "7.5.5", "locale", "it_IT", "package", "com.example.portal"),
                portal.starts.get("known-session"));
        // The answer's user, with its gps, is now the session's user.
        assertEquals("12.5695", CityNewsSession.getInstance(activity).getUser().getGps().getLongitude());

        // An empty session id is rejected: the retry toast shows and the caller's listener hears
        // nothing.
        new AppStartCtrl(new View(activity)).start("", "it_IT", rejected);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.all_failed_try_again_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(rejected.done());
    }

    @Test
    public void channelListsKeepTheirBaseAndFlagOrReachTheErrorListener() throws Exception {
        APICtrl api = new APICtrl(new View(activity));
        Answer channels = new Answer(), sections = new Answer(), noObjects = new Answer();
        // Section requests keep this channel's own base URL.
        Channel centre = new Channel("https://other.example/", new JSONObject("{id: 'centre'}"), false);
        api.getChannels(pin, new ChannelListWithBaseParser(channels, null, channels));
        api.getSections(centre, new ChannelListWithBaseFlaggedParser(sections, centre, sections));
        api.getStart("token", "unknown", "7.5.5", "it_IT", "com.example.portal", new ChannelListWithBaseParser(noObjects, null, noObjects));
        await(() -> channels.done() && sections.done() && noObjects.done());
        Channel marina = ((List<Channel>) channels.response).get(1), sport = ((List<Channel>) sections.response).get(2);
        // Channels asked for without a parent take APICtrl.BASE_URL and are not sections.
        assertEquals("Marina " + APICtrl.BASE_URL + " false", marina.getName() + " " + marina.getBaseUrl() + " " + marina.isSection());
        // Sections keep the parent's base and are flagged.
        assertEquals("Sport https://other.example/ true", sport.getName() + " " + sport.getBaseUrl() + " " + sport.isSection());
        // An answer lacking "objects" becomes an error that names it.
        assertTrue(noObjects.response == null && noObjects.error.contains("objects"));
    }

    @Test
    public void theCityAppIsFoundAmongTheCitiesOrCleared() throws Exception {
        Answer city = new Answer(), none = new Answer();
        new CitiesCtrl(new View(activity)).getCityApp(city);
        await(city::done);
        // The static cityApp now holds the portal's city.
        assertEquals("citynews-portal", CitiesCtrl.cityApp.id);
        // A list whose only city has id portal ends in "No application found" and clears cityApp.
        new CityMatchCallback(null, none).onSuccess(List.of(new CityApp(new JSONObject("{id: 'portal'}"))));
        assertEquals("No application found", none.error);
        assertNull(CitiesCtrl.cityApp);
    }

    /** The start command: prints what the screen shows. */
    @Test
    public void theAppStartsOnTheCitysChannelMap() throws Exception {
        // Seeds a known session id so the start call is accepted.
        activity.getSharedPreferences("session", 0).edit().putString("session_id", "known-session").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> content(main) instanceof ChannelMapFragment);
        GoogleMap[] shown = new GoogleMap[1];
        // Waits for the map and for its first markers.
        await(() -> (shown[0] = ((ChannelMapFragment) content(main)).googleMap) != null && !shown[0].markers.isEmpty());
        String screen = "title: " + main.getTitle() + "\nfragment: " + content(main).getClass().getSimpleName() + "\nmarkers: " + titles(shown[0]);
        System.out.println(screen);
        // The title comes from the CityApp name, and the markers come in the server's order.
        assertEquals("title: Portal City\nfragment: ChannelMapFragment\nmarkers: Centre, Marina, Hills", screen);
    }
}
