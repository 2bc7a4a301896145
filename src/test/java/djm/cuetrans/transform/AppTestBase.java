package djm.cuetrans.transform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.models.LoginResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a local server that answers each path with the JSON a test gives it and
 * keeps every request; does the host's part that Robolectric leaves out (Picasso's provider).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String LOGIN = "{\"message\":\"ok\",\"result\":{\"employeeNumber\":1042,\"name\":\"Amal\"}}";

    protected final Map<String, String> replies = new HashMap<>();
    protected final List<RecordedRequest> requests = new ArrayList<>();
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath().substring(1);
                synchronized (requests) {
                    requests.add(request);
                }
                String reply = replies.get(path);
                return reply == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(reply);
            }
        });
        server.start();
        APIClient.BASE_URL = server.url("/").toString();
        Robolectric.setupContentProvider(PicassoProvider.class, "djm.cuetrans.transform.com.squareup.picasso");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected Context context() {
        return AlTasnimApp.getContext();
    }

    protected void signIn() {
        SharedPreferenceUtils.setLoginPreference(context(), new Gson().fromJson(LOGIN, LoginResponseModel.class));
        SharedPreferenceUtils.setBooleanPreference(Constants.STR_LOGGED_IN, true);
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /**
     * Taps a view and runs the main looper, which lets ButterKnife's debouncing take the next tap.
     */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a TextView under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A list's row at position, made and bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The search box of a screen's menu_newletter, made as the screen's action bar makes it. */
    protected static SearchView searchView(Activity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return (SearchView) menu.findItem(R.id.action_search).getActionView();
    }

    /** Opens the screen that a tap on the button starts. */
    protected static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The JSON object that a request carried in its body. */
    protected static JsonObject json(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The request to the given path, once it has come in. */
    protected RecordedRequest request(final String path) throws Exception {
        final RecordedRequest[] found = new RecordedRequest[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (requests) {
                    for (RecordedRequest r : requests) {
                        if (r.getRequestUrl().encodedPath().equals("/" + path)) {
                            found[0] = r;
                            return true;
                        }
                    }
                    return false;
                }
            }
        });
        return found[0];
    }
}
