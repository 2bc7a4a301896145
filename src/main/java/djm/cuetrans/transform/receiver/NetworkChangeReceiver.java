package djm.cuetrans.transform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.ResponseModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a connectivity broadcast, resends ideas that were stored offline and then empties the stored
 * list; an idea whose send fails is stored again for the next broadcast.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try
        {
            if (isOnline(context)) {
               Log.e("NetworkReceiver","Online Connect Intenet ");
               // The stored list is copied into a new list, so the loop is unaffected when
               // clearIdeas runs on the stored data.
               ArrayList<String> ideaList=new ArrayList<>();
               if(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST)!=null)
               {
                   ideaList.addAll(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST));
               }
               for(int i=0;i<ideaList.size();i++)
               {
                   submitIdea(context,ideaList.get(i));
               }
                // This runs right after the requests are enqueued, not after they finish. A stored
                // idea whose request later fails is put back by keepIdea.
                SharedPreferenceUtils.clearIdeas();
            } else {
                Log.e("NetworkReceiver", "Conectivity Failure !!! ");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports true only when an active network exists and is connected. A missing service or
     * missing network info counts as offline.
     */
    private boolean isOnline(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Stored ideas are "$"-separated: empId, name, description, people, value, empName
    private void submitIdea(final Context context, String ideaObject) {
        // Null or empty entries are skipped. An entry with fewer than six fields throws an index
        // exception inside the try, and that idea is not sent.
        if(ideaObject!=null && !ideaObject.isEmpty()) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put(Constants.STR_EMP_ID,ideaObject.split(Pattern.quote("$"))[0]);
                params.put(Constants.STR_IDEA_NAME,ideaObject.split(Pattern.quote("$"))[1]);
                params.put(Constants.STR_IDEA_DESCRIPTION,ideaObject.split(Pattern.quote("$"))[2]);
                // The literal "NA" in fields 3 and 4, in any letter case, stands for an empty
                // value.
                if(ideaObject.split(Pattern.quote("$"))[3].equalsIgnoreCase("NA"))
                    params.put(Constants.STR_NAME_OF_PEOPLE,"");
                else
                    params.put(Constants.STR_NAME_OF_PEOPLE,ideaObject.split(Pattern.quote("$"))[3]);
                if(ideaObject.split(Pattern.quote("$"))[4].equalsIgnoreCase("NA"))
                params.put(Constants.STR_ESTIMATED_VALUE,"");
                else
               params.put(Constants.STR_ESTIMATED_VALUE,ideaObject.split(Pattern.quote("$"))[4]);
                params.put(Constants.STR_EMP_NAME,ideaObject.split(Pattern.quote("$"))[5]);

                APIInterface apiService = APIClient.getClient().create(APIInterface.class);
                Call<ResponseModel> call = apiService.addIdea(params);
                // The callback runs asynchronously after onReceive has returned. Responses that
                // are not successful show no toast, and keep the idea like a failure does.
                call.enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Toast.makeText(context,response.body().getMessage() , Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            keepIdea(ideaObject);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        keepIdea(ideaObject);
                        Toast.makeText(context, context.getResources().getString(R.string.str_something_went_wrong), Toast.LENGTH_SHORT).show();
                        call.cancel();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Adds an idea to the stored list: one submitted offline, or one whose resend failed after
    // clearIdeas emptied the list.
    public static void keepIdea(String ideaObject) {
        ArrayList<String> ideaList = SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST);
        if (ideaList == null)
            ideaList = new ArrayList<>();
        ideaList.add(ideaObject);
        SharedPreferenceUtils.saveArrayList(ideaList, Constants.STR_IDEA_LIST);
    }
}
