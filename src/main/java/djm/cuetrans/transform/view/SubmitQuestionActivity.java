/*
 * Lets an employee ask a question: who and what it is for, the question itself and an optional
 * image picked from the device. An empty question is refused. Online, the picked image is uploaded
 * first and its URL goes with the question; the server's message is shown and the screen closes.
 */
package djm.cuetrans.transform.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.LoginDataModel;
import djm.cuetrans.transform.models.ResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents the submit question screen */
public class SubmitQuestionActivity extends AppCompatActivity {
    private static final int REQUEST_IMAGE = 1;

    @BindView(R.id.edit_idea_name)
    EditText mEditWho;
    @BindView(R.id.edit_names)
    EditText mEditWhat;
    @BindView(R.id.edit_idea_description)
    EditText mEditQuestion;
    @BindView(R.id.image_add)
    ImageView mImageAdd;
    @BindView(R.id.image_selected)
    ImageView mImageSelected;
    @BindView(R.id.layout_image)
    RelativeLayout mLayoutImage;
    @BindView(R.id.button_submit)
    Button mButtonSubmitQuestion;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;

    /**
     * The picked image, or null when none was picked.
     */
    private Uri mImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_question);
        if (getSupportActionBar() != null) {
            ViewUtils.setupActionBar(getSupportActionBar(), this, getString(R.string.str_submit_question));
        }
        ButterKnife.bind(this);
    }

    @OnClick(R.id.layout_image)
    void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mImageUri = data.getData();
            mImageSelected.setImageURI(mImageUri);
            mImageSelected.setVisibility(View.VISIBLE);
            mImageAdd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_submit)
    void submit() {
        if (mEditQuestion.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.str_enter_question), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new Utils().hasConnection(this)) {
            Toast.makeText(this, getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        mLoader.setVisibility(View.VISIBLE);
        if (mImageUri != null) {
            uploadImage();
        } else {
            addQuestion("");
        }
    }

    /** File upload API call; the question follows with the uploaded file's URL */
    private void uploadImage() {
        MultipartBody.Part part;
        try {
            InputStream input = getContentResolver().openInputStream(mImageUri);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            input.close();
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), output.toByteArray());
            part = MultipartBody.Part.createFormData("file", mImageUri.getLastPathSegment(), body);
        } catch (Exception e) {
            e.printStackTrace();
            showError();
            return;
        }
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.uploadFile(part).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    addQuestion(response.body().getResult());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                showError();
                call.cancel();
            }
        });
    }

    /** Add question API call */
    private void addQuestion(String image) {
        LoginDataModel login = SharedPreferenceUtils.getLoginPreference(this).getResult();
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.STR_WHO, mEditWho.getText().toString().trim());
        params.put(Constants.STR_WHAT, mEditWhat.getText().toString().trim());
        params.put(Constants.STR_QUESTION, mEditQuestion.getText().toString().trim());
        params.put(Constants.STR_IMAGE, image);
        params.put(Constants.STR_EMP_ID, Integer.toString(login.getEmployeeNumber()));
        params.put(Constants.STR_EMP_NAME, login.getName());
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.addQuestion(params).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                mLoader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(SubmitQuestionActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                showError();
                call.cancel();
            }
        });
    }

    private void showError() {
        mLoader.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }
}
