package djm.cuetrans.transform.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend. BASE_URL is the one setting that says where the
 * backend is: the system property "transform.baseUrl", else the stand-in server on this machine.
 */
public class APIClient {

    public static String BASE_URL = System.getProperty("transform.baseUrl", "http://localhost:8080/");

    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Callbacks run on the main looper, so they may touch views.
     */
    public static Retrofit getClient() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        handler.post(runnable);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
