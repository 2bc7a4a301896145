/*
 * Collects a cost-saving idea from four text fields and either posts it to the server or, with no
 * connection, hands it to NetworkChangeReceiver as one dollar-separated string. ButterKnife fills
 * the view fields in onCreateView, and the generated binding wires the submit and idea bank
 * handlers, so both work only once the view exists. Both paths read the employee from the stored
 * login. The online path clears the form only on a successful reply, so a failed request leaves
 * the typed text in place for another try.
 */
package djm.cuetrans.transform.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.LoginDataModel;
import djm.cuetrans.transform.models.ResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.receiver.NetworkChangeReceiver;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.view.IdeaBankActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A form to submit a cost saving idea. Online the idea goes to the server at once; offline it is
 * stored in the idea list that NetworkChangeReceiver sends when the connection is back.
 */
public class IdeaGenerationFragment extends Fragment {

    @BindView(R.id.edit_idea_name)
    EditText mEditIdeaName;
    @BindView(R.id.edit_idea_description)
    EditText mEditIdeaDescription;
    @BindView(R.id.edit_names)
    EditText mEditNames;
    @BindView(R.id.edit_estimated_value)
    EditText mEditEstimatedValue;
    @BindView(R.id.button_submit)
    Button mButtonSubmit;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;

    /**
     * Takes no arguments, so the fragment needs no Bundle and the form starts empty each time.
     */
    public static IdeaGenerationFragment newInstance() {
        return new IdeaGenerationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idea_generation, container, false);
        // Binding must follow inflation, because it looks the annotated views up inside this view;
        // the fields stay null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items the host already added, so this tab shows an empty options menu.
        menu.clear();
    }

    @OnClick(R.id.button_idea_bank)
    void openIdeaBank() {
        startActivity(new Intent(getActivity(), IdeaBankActivity.class));
    }

    @OnClick(R.id.button_submit)
    void submit() {
        // Every field is trimmed, so a name made only of spaces counts as empty below.
        String name = mEditIdeaName.getText().toString().trim();
        String description = mEditIdeaDescription.getText().toString().trim();
        String people = mEditNames.getText().toString().trim();
        String value = mEditEstimatedValue.getText().toString().trim();
        // Only the name and description are required; people and estimated value may be left
        // empty.
        if (name.isEmpty() || description.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.str_enter_idea), Toast.LENGTH_SHORT).show();
            return;
        }
        // Requires a stored login with a result; the employee number is sent as a decimal string,
        // e.g. 1042 becomes "1042".
        LoginDataModel login = SharedPreferenceUtils.getLoginPreference(getActivity()).getResult();
        String empId = Integer.toString(login.getEmployeeNumber());

        // Connectivity is checked only at the moment of the tap; a connection that drops during
        // the request ends up in onFailure, not in the offline branch.
        if (new Utils().hasConnection(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Constants.STR_EMP_ID, empId);
            params.put(Constants.STR_IDEA_NAME, name);
            params.put(Constants.STR_IDEA_DESCRIPTION, description);
            params.put(Constants.STR_NAME_OF_PEOPLE, people);
            params.put(Constants.STR_ESTIMATED_VALUE, value);
            params.put(Constants.STR_EMP_NAME, login.getName());
            // Shown until one of the two callbacks hides it.
            mLoader.setVisibility(View.VISIBLE);
            // A new Retrofit instance and service are built on each submit; APIClient posts the
            // callbacks to the main looper, so they may touch the views.
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.addIdea(params).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // The reply may come after the user has left this tab, so the toasts use the
                    // application context.
                    mLoader.setVisibility(View.GONE);
                    // A success code with an empty body counts as an error, and the form is kept.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(AlTasnimApp.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The form is cleared only after the server has accepted the idea.
                        clearForm();
                    } else {
                        Toast.makeText(AlTasnimApp.getContext(), AlTasnimApp.getContext().getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    Toast.makeText(AlTasnimApp.getContext(), AlTasnimApp.getContext().getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                    call.cancel();
                }
            });
        } else {
            // Stored as empId$name$description$people$value$empName, with NA for an empty field.
            NetworkChangeReceiver.keepIdea(empId + "$" + name + "$" + description + "$" + (people.isEmpty() ? "NA" : people)
                    + "$" + (value.isEmpty() ? "NA" : value) + "$" + login.getName());
            // Unlike the online path, the form is cleared right after the idea is stored, since
            // there is no server reply to wait for.
            Toast.makeText(getActivity(), getString(R.string.str_idea_saved_offline), Toast.LENGTH_SHORT).show();
            clearForm();
        }
    }

    /**
     * Resets all four inputs; the loader's visibility is left as it is.
     */
    private void clearForm() {
        mEditIdeaName.setText("");
        mEditIdeaDescription.setText("");
        mEditNames.setText("");
        mEditEstimatedValue.setText("");
    }
}
