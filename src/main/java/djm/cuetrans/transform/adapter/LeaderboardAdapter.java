/*
 * Shows the department leaderboard in a RecyclerView. Each row has the department name, its target
 * in OMR with thousands separators, the count of approved initiatives, a progress bar of the
 * achieved percentage and a logo loaded by Picasso. The constructor copies the departments into
 * mListDepartments, which serves binding and search. A search keeps departments whose lowercased
 * name contains the query, while an empty query reloads the leaderboard saved in
 * SharedPreferenceUtils. Filter results go to the caller through EventListener. Tapping a
 * department that has initiatives serializes it to JSON and opens InitiativesActivity with it.
 */
package djm.cuetrans.transform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.skydoves.progressview.ProgressView;
import com.squareup.picasso.Picasso;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.LeaderboardResponseModel;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.InitiativesActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.MyViewHolder> implements Filterable {
    private List<LeaderboardResponseModel> list = new ArrayList<>();
    private List<LeaderboardResponseModel> mListDepartments=new ArrayList<>();
    private Context mContext;
    /**
     * Receives each filtered list, so the screen holding the adapter decides what to do with it.
     */
    private EventListener mListener;
    /**
     * Formats with at most two decimals and no trailing zeros: 45.678 becomes "45.68" and 50.0
     * becomes "50".
     */
    private DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Groups digits by thousands with no decimals: 1234567 becomes "1,234,567".
     */
    private DecimalFormat formatter = new DecimalFormat("#,###,###");

    public LeaderboardAdapter(List<LeaderboardResponseModel> list, Context context, EventListener listener) {
        this.mListDepartments.addAll(list);
        this.mContext=context;
        this.mListener=listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<LeaderboardResponseModel> filterList = new ArrayList<>();
                FilterResults results = new FilterResults();

                // An empty query restores the stored leaderboard.
                if (charSequence.length() == 0) {
                    // Reloads from shared preferences rather than mListDepartments, so an empty
                    // query returns whatever leaderboard was last saved there.
                    filterList.addAll(SharedPreferenceUtils.getLeaderPreference(mContext));
                } else {
                    filterList.addAll(getFilteredResults(charSequence.toString().toLowerCase()));
                }

                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                list = (List<LeaderboardResponseModel>) filterResults.values;
                // Runs on the UI thread, because Filter calls publishResults there.
                mListener.onEvent(list);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps, in original order, the departments whose name contains the already-lowercased
     * constraint; department names must be non-null.
     */
    protected List<LeaderboardResponseModel> getFilteredResults(String constraint) {
        List<LeaderboardResponseModel> results = new ArrayList<>();

        for (LeaderboardResponseModel item : mListDepartments) {
            if (item.getDepartmentName().toLowerCase().contains(constraint)) {
                results.add(item);
            }
        }
        return results;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_leaderboard_item,parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LeaderboardResponseModel dataModel = mListDepartments.get(position);

        holder.mTextDepartmentName.setText(dataModel.getDepartmentName());

        // For a target of 2500000 the row reads "OMR 2,500,000".
        String estimatedCost="OMR "+formatter.format(dataModel.getTarget());

        holder.mTextTarget.setText(estimatedCost);

        holder.mTextInitiatives.setText("Number of approved initiatives = "+dataModel.getApprovedInitiatives());

        // A missing percentage shows an empty bar labelled "0%" instead of calling setProgress
        // with null.
        if (dataModel.getArchivedPerc()!=null){
            holder.mProgressAchieved.setProgress(dataModel.getArchivedPerc());
            holder.mProgressAchieved.setLabelText(df2.format(dataModel.getArchivedPerc())+"%");
        } else {
            holder.mProgressAchieved.setProgress(0);
            holder.mProgressAchieved.setLabelText(0+"%");
        }

        // Picasso shows the launcher icon while the logo loads.
        Picasso.get().load(dataModel.getLogoPath())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.mImageDepartment);

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Departments with a null or empty initiative list ignore taps, so
                // InitiativesActivity only opens when there is something to list.
                if (dataModel.getInitiatives()!=null && dataModel.getInitiatives().size()>0){
                    Gson gson=new Gson();
                    // The whole department model, including its initiatives, is sent as a JSON
                    // string in the intent extra under STR_LEADERBOARD_OBJECT.
                    String json=gson.toJson(dataModel);
                    mContext.startActivity(new Intent(mContext, InitiativesActivity.class)
                            .putExtra(Constants.STR_LEADERBOARD_OBJECT,json));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListDepartments.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mTextDepartmentName, mTextTarget, mTextInitiatives;
        ImageView mImageDepartment;
        ProgressView mProgressAchieved;
        CardView mCardView;

        MyViewHolder(View itemView) {
            super(itemView);

            mTextDepartmentName=itemView.findViewById(R.id.text_department);
            mTextTarget=itemView.findViewById(R.id.text_ratings);
            mTextInitiatives=itemView.findViewById(R.id.text_initiatives);
            mImageDepartment=itemView.findViewById(R.id.image_department);
            mProgressAchieved=itemView.findViewById(R.id.progressView1);
            mCardView = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Implemented by the screen that owns the adapter so it receives the list chosen by each
     * search.
     */
    public interface EventListener {
        void onEvent(List<LeaderboardResponseModel> data);
    }
}
