/*
 * Home after sign-in: hosts TransformationUpdateFragment, with buttons that open the dashboard, the
 * newsletters and all questions, and one that logs out. Logging out tells the server, clears what
 * is stored and returns to sign-in with the back stack cleared.
 */
package djm.cuetrans.transform.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.fragments.TransformationUpdateFragment;
import djm.cuetrans.transform.models.ResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents the home screen */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentContainer, TransformationUpdateFragment.newInstance())
                    .commit();
        }
    }

    @OnClick(R.id.button_dashboard)
    void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
    }

    @OnClick(R.id.button_newsletter)
    void openNewsLetters() {
        startActivity(new Intent(this, NewsLetterActivity.class));
    }

    @OnClick(R.id.button_all_questions)
    void openAllQuestions() {
        startActivity(new Intent(this, AllQuestionsActivity.class));
    }

    /** Logout API call */
    @OnClick(R.id.button_logout)
    void logout() {
        if (!new Utils().hasConnection(this)) {
            Toast.makeText(this, getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.STR_EMP_ID, Integer.toString(SharedPreferenceUtils.getLoginPreference(this).getResult().getEmployeeNumber()));
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.logout(params).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                SharedPreferenceUtils.clearPreferences();
                startActivity(new Intent(HomeActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Toast.makeText(HomeActivity.this, getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }
}
