/*
 * The launcher: signs the employee in with email and password. A stored login with the keep-logged-in
 * flag skips this screen and opens home at once. An empty field is refused before any request. The
 * server's answer with a result is stored and home opens; an answer without one shows its message.
 */
package djm.cuetrans.transform.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.LoginResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents the sign-in screen */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.button_submit)
    Button mButtonLogin;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferenceUtils.getBooleanPreference(Constants.STR_LOGGED_IN)
                && SharedPreferenceUtils.getLoginPreference(this) != null) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /** Login API call */
    @OnClick(R.id.button_submit)
    void login() {
        String email = mEditEmail.getText().toString().trim();
        String password = mEditPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, getString(R.string.str_enter_email_password), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new Utils().hasConnection(this)) {
            Toast.makeText(this, getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        mLoader.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.STR_EMAIL, email);
        params.put(Constants.STR_PASSWORD, password);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.login(params).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                mLoader.setVisibility(View.GONE);
                LoginResponseModel model = response.body();
                if (response.isSuccessful() && model != null) {
                    if (model.getResult() != null) {
                        SharedPreferenceUtils.setLoginPreference(LoginActivity.this, model);
                        SharedPreferenceUtils.setBooleanPreference(Constants.STR_LOGGED_IN, true);
                        openHome();
                    } else {
                        Toast.makeText(LoginActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                mLoader.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
