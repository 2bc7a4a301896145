/*
 * Shows a message with its date and image plus a list of highlights, each drawn first from the
 * copy stored through SharedPreferenceUtils and then refreshed from the server through Retrofit.
 * onCreateView inflates the layout, binds the views with ButterKnife and then starts both loads
 * without waiting for either. Each load sends the stored record's updatedAt as "dateTime", or an
 * empty string with the loader shown when nothing is stored. A successful reply that carries data
 * redraws the views and replaces the stored copy, and without a connection only the stored copy is
 * shown. Both loads share mLoader, so whichever reply arrives first hides it.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.HighlightsAdapter;
import djm.cuetrans.transform.models.HighlightsResponseModel;
import djm.cuetrans.transform.models.MessageResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.view.SubmitQuestionActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransformationUpdateFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then,
     * so nothing below may touch them before binding.
     */
    @BindView(R.id.rv_departments)
    RecyclerView mRVHighlights;

    @BindView(R.id.text_question)
    TextView mTextQuestion;

    @BindView(R.id.image_department)
    ImageView mImageCEO;

    @BindView(R.id.text_date)
    TextView mTextDate;

    @BindView(R.id.button_submit_question)
    Button mButtonSubmitQuestion;

    @BindView(R.id.spin_kit)
    SpinKitView mLoader;

    /**
     * Root of the inflated layout.
     */
    private View mView;

    /**
     * Holds the last server reply for the message, but showCustomDialog overwrites it with the
     * stored copy before use.
     */
    private MessageResponseModel mMessageResponseModel;


    public static TransformationUpdateFragment newInstance() {
        return new TransformationUpdateFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_transformation_update, container, false);
        // Binding must come before the two loads, because both of them set mLoader and the other
        // bound views straight away.
        ButterKnife.bind(this, mView);

        getMessageFromCEO();
        getHighlights();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item, including the host's, so no options show while this fragment is
        // in the menu.
        menu.clear();
    }


    @OnClick(R.id.button_submit_question)
    void submit() {
        startActivity(new Intent(getActivity(), SubmitQuestionActivity.class));
    }

    @OnClick(R.id.text_question)
    void displayMessage() {
        showCustomDialog();
    }

    // Get Message from CEO block
    private void getMessageFromCEO() {
        // Online path: show any stored copy at once, then ask the server for a newer one.
        if (new Utils().hasConnection(getActivity())) {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            HashMap<String, String> map = new HashMap<>();

            if (SharedPreferenceUtils.getMessagePreference(getActivity()) != null) {
                // If reading the stored copy throws, for example because it has a null result, the
                // trace is printed and the request still goes out; the map then has no "dateTime"
                // entry when the throw came before the put.
                try {
                    map.put(Constants.STR_DATE, SharedPreferenceUtils.getMessagePreference(getActivity()).getResult().getUpdatedAt());
                    setData(SharedPreferenceUtils.getMessagePreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // First run with nothing stored: the loader stays visible until a reply or a
                // failure arrives.
                mLoader.setVisibility(View.VISIBLE);
                map.put(Constants.STR_DATE, "");
            }

            Call<MessageResponseModel> call = apiInterface.getMsgFromCEO(map);
            call.enqueue(new Callback<MessageResponseModel>() {
                @Override
                public void onResponse(Call<MessageResponseModel> call, Response<MessageResponseModel> response) {
                    // The loader is hidden on every reply, including unsuccessful HTTP statuses.
                    mLoader.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        mMessageResponseModel = response.body();

                        // Only a reply with a result replaces the views and the stored copy;
                        // otherwise the stored copy already on screen stays.
                        if (mMessageResponseModel.getResult() != null) {
                            setData(mMessageResponseModel);
                            SharedPreferenceUtils.setMessagePreference(getActivity(), mMessageResponseModel);
                        }

                    }
                }

                @Override
                public void onFailure(Call<MessageResponseModel> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    call.cancel();
                }
            });
        } else {
            // Offline path: no request is made, and nothing is shown when nothing is stored.
            if (SharedPreferenceUtils.getMessagePreference(getActivity()) != null) {
                try {
                    setData(SharedPreferenceUtils.getMessagePreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Set response to views
    private void setData(MessageResponseModel messageResponseModel) {
        mTextQuestion.setText(messageResponseModel.getResult().getMsg());

        try {
            // The 'T' and 'Z' are matched as literal characters, so the timestamp is read as UTC
            // and then printed in the device's time zone as day, short month name and year.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy");
            String formattedDate = displayDateFormat.format(serverDateFormat.parse(messageResponseModel.getResult().getDate()));
            mTextDate.setText(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image load has its own try, so a date that fails to parse still loads the image.
        try {
            Picasso.get().load(messageResponseModel.getResult().getImage()).placeholder(R.mipmap.ic_launcher).into(mImageCEO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get highlights from the server
    private void getHighlights() {
        if (new Utils().hasConnection(getActivity())) {
            APIInterface apiInterfaceService = APIClient.getClient().create(APIInterface.class);
            HashMap<String, String> map = new HashMap<>();

            if (SharedPreferenceUtils.getHighlightPreference(getActivity()) != null) {
                try {
                    // The first stored highlight's updatedAt stands for the whole list; an empty
                    // stored list throws here, and the request then goes out with no "dateTime"
                    // entry.
                    map.put(Constants.STR_DATE, SharedPreferenceUtils.getHighlightPreference(getActivity()).get(0).getUpdatedAt());
                    setHighlightData(SharedPreferenceUtils.getHighlightPreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mLoader.setVisibility(View.VISIBLE);
                map.put(Constants.STR_DATE, "");
            }

            Call<ResponseDataModel<HighlightsResponseModel>> call = apiInterfaceService.getHighlights(map);
            call.enqueue(new Callback<ResponseDataModel<HighlightsResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<HighlightsResponseModel>> call, Response<ResponseDataModel<HighlightsResponseModel>> response) {
                    mLoader.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        ResponseDataModel<HighlightsResponseModel> responseDataModel = response.body();
                        // An empty or missing list leaves the highlights already shown and the
                        // stored list untouched.
                        if (responseDataModel.getResult() != null && responseDataModel.getResult().size() > 0) {
                            setHighlightData(responseDataModel.getResult());
                            SharedPreferenceUtils.setHighlightPreference(getActivity(), responseDataModel.getResult());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<HighlightsResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    call.cancel();
                }
            });

        } else {
            if (SharedPreferenceUtils.getHighlightPreference(getActivity()) != null) {
                try {
                    setHighlightData(SharedPreferenceUtils.getHighlightPreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Set response to views
    private void setHighlightData(List<HighlightsResponseModel> responseModels) {
        // Every call builds a fresh layout manager and adapter, so the stored list shown first is
        // wholly replaced when the server list arrives.
        mRVHighlights.setAdapter(null);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRVHighlights.setLayoutManager(mLinearLayoutManager);
        HighlightsAdapter highlightsAdapter = new HighlightsAdapter(responseModels, getActivity());
        mRVHighlights.setAdapter(highlightsAdapter);
    }

    // Custom Dialog to show CEO Message
    private void showCustomDialog() {
        // The dialog reads the stored message rather than the last reply, so it shows nothing
        // newer than what was last saved.
        mMessageResponseModel = SharedPreferenceUtils.getMessagePreference(getActivity());
        // viewGroup only supplies layout parameters for the inflation; with attachToRoot false the
        // dialog view is never added to it.
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_manager_message, viewGroup, false);
        final TextView textTitle = dialogView.findViewById(R.id.text_title);
        final TextView textMessage = dialogView.findViewById(R.id.text_message);
        final TextView textName = dialogView.findViewById(R.id.text_name);
        final Button buttonOk = dialogView.findViewById(R.id.buttonOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // With nothing stored, the dialog keeps the texts set in the layout.
        if (mMessageResponseModel != null) {
            textTitle.setText(getResources().getString(R.string.str_message_from_ceo));
            textMessage.setText(mMessageResponseModel.getResult().getMsg());
            try {
                // The name is set on its own inside a try, so a failure here still leaves the
                // title and message shown.
                textName.setText("- " + mMessageResponseModel.getResult().getCeoName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // OK is the only control in this code that closes the dialog.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
